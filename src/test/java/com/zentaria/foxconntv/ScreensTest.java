/*
 * Drives MainActivity under Robolectric to check navigation at the screen level. Each bottom tab
 * must show only its own content. Each personal-centre entry must open its screen, and that
 * screen's back button must finish it. Signed-out entries must lead to LoginActivity, and the
 * collection edit button must toggle the delete icons. Every test builds a fresh activity, checks
 * a RadioButton or clicks a view, and calls Host.idle before asserting. The signed-out test leaves
 * the "isLogin" preference unset, while the personal-centre test stores it as true before
 * MainActivity is built.
 */
package com.zentaria.foxconntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.zentaria.foxconntv.stubs.Host;
import com.zentaria.foxconntv.util.SharedUtil;
import com.zentaria.foxconntv.wo.CollectionActivity;
import com.zentaria.foxconntv.wo.CommentRule;
import com.zentaria.foxconntv.wo.GoldMarket;
import com.zentaria.foxconntv.wo.LoginActivity;
import com.zentaria.foxconntv.wo.MessageActivity;
import com.zentaria.foxconntv.wo.MyVideoActivity;
import com.zentaria.foxconntv.wo.PersonalSetting;
import com.zentaria.foxconntv.wo.ScanActivity;
import com.zentaria.foxconntv.wo.UploadVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


public class ScreensTest extends AppTest {

    @Test
    public void theFourTabsSwitchAndARecreatedScreenKeepsOneOfEach() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // tabs and shows are parallel arrays, so after tab i is checked only view i may be shown.
        // The inner assertion compares i == j with the visibility, and a view that has not been
        // inflated (null) counts as hidden. Keep both arrays in the same order (read, video, wo,
        // news) when adding a tab.
        int[] tabs = {R.id.main_rb_read, R.id.main_rb_video, R.id.main_rb_wo, R.id.main_rb_news};
        int[] shows = {R.id.programa_viewpager, R.id.fragment_dv_gallery, R.id.wo_header_pic, R.id.firstpage_viewpager};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            Host.idle();
            for (int j = 0; j < shows.length; j++) {
                View view = main.findViewById(shows[j]);
                assertEquals(i == j, view != null && view.isShown());
            }
        }
        // recreate runs a full destroy and create cycle. The container must then hold exactly 4
        // children, one per tab, so any count above 4 means tab contents were added again on top
        // of the restored ones.
        main = screen.recreate().get();
        Host.idle();
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.main_container)).getChildCount());
    }

    @Test
    public void eachPersonalCentreScreenOpensAndItsBackButtonFinishesIt() {
        // Stored before MainActivity is built, so the wo entries open their own screens instead of
        // LoginActivity.
        SharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.main_rb_wo)).setChecked(true);
        Host.idle();
        // Each row holds the view to click on the wo tab, the Activity class expected to open, and
        // the back button id on that screen. The ids are boxed into the Object array and unboxed
        // by the Integer casts below.
        Object[][] screens = {
                {R.id.wo_function_video_upload, UploadVideoActivity.class, R.id.activity_upload_video_back_btn},
                {R.id.wo_function_connection, CollectionActivity.class, R.id.activity_collection_back_btn},
                {R.id.wo_function_tie, CommentRule.class, R.id.activity_comment_rule_back_btn},
                {R.id.wo_function_gold, GoldMarket.class, R.id.activity_gold_shopping_back_btn},
                {R.id.wo_layout_video, MyVideoActivity.class, R.id.activity_my_video_back_btn},
                {R.id.wo_layout_message, MessageActivity.class, R.id.activity_message_back_btn},
                {R.id.wo_layout_task, ScanActivity.class, R.id.activity_scan_back_btn},
                {R.id.wo_layout_setting, PersonalSetting.class, R.id.activity_setting_back_btn}};
        for (Object[] screen : screens) {
            main.findViewById((Integer) screen[0]).performClick();
            // follow yields the Activity that main's click asked to start, so its views exist for
            // the back-button click.
            Activity opened = follow(main);
            assertEquals(screen[1], opened.getClass());
            opened.findViewById((Integer) screen[2]).performClick();
            // main itself is never finished, so the next row can be clicked on the same tab
            // without rebuilding it.
            assertTrue(opened.isFinishing());
        }
    }

    @Test
    public void signedOutMembersScreensAskForTheLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.main_rb_wo)).setChecked(true);
        Host.idle();
        assertEquals("立即登录", text(main, R.id.wo_header_unlog_text));
        for (int entry : new int[] {R.id.wo_header_unlog_text, R.id.wo_layout_video, R.id.wo_layout_setting}) {
            main.findViewById(entry).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent that its own click produced.
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theCollectionsEditButtonTogglesTheDeleteIcons() {
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        ListView list = (ListView) collection.findViewById(R.id.activity_collection_list_view);
        // Delete icons start hidden and appear only in edit mode.
        assertEquals(View.INVISIBLE, deleteIcon(list));
        collection.findViewById(R.id.activity_collection_title_edit_btn).performClick();
        assertEquals("完成", text(collection, R.id.activity_collection_title_edit_btn));
        assertEquals(View.VISIBLE, deleteIcon(list));
        collection.findViewById(R.id.activity_collection_title_edit_btn).performClick();
        assertEquals(View.INVISIBLE, deleteIcon(list));
    }

    /**
     * Builds row 0 fresh from the adapter instead of reading a laid-out child, so the visibility
     * reflects the adapter's current edit state. The adapter must hold at least one row.
     */
    private static int deleteIcon(ListView list) {
        return list.getAdapter().getView(0, null, list).findViewById(R.id.my_collection_list_item_image_delete).getVisibility();
    }
}
