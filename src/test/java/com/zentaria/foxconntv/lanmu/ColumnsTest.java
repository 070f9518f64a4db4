/*
 * Drives the columns tab of MainActivity in Robolectric and checks the column grid and the two-tab
 * pager above it. Both tests enter through columnsTab(), which builds MainActivity and checks the
 * main_rb_read radio button. row() renders single grid rows so their text can be read. The first
 * test follows a row click into PlayActivityPrograma and reads that activity's static fields, so
 * the shared isLoadSuccess flag must be cleared before the click.
 */
package com.zentaria.foxconntv.lanmu;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentaria.foxconntv.AppTest;
import com.zentaria.foxconntv.MainActivity;
import com.zentaria.foxconntv.Player;
import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.lanmu.play.PlayActivityPrograma;
import com.zentaria.foxconntv.stubs.Host;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ColumnsTest extends AppTest {

    /**
     * Checking the radio button is what moves MainActivity to the columns tab. Host.idle() runs
     * afterwards so that the tab switch has taken effect before a test looks up the tab's views.
     */
    private MainActivity columnsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.main_rb_read)).setChecked(true);
        Host.idle();
        return main;
    }

    @Test
    public void nineColumnsShowEpisodesAndARowOpensItsNewestVideo() {
        MainActivity main = columnsTab();
        ListView grid = (ListView) main.findViewById(R.id.programa_all_columns_grid);
        // The grid is filled after setup, so the test waits for both an adapter and row 0's update
        // text instead of reading at once.
        Host.waitUntil(() -> grid.getAdapter() != null && "更新至11期".equals(row(grid, 0, R.id.programa_grid_item_update)));
        // Nine rows match the stub's lmStage answer, which always lists channels 10 through 18 (18
        // - 10 + 1 = 9), including channels without videos, which get an empty row.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("公司新闻", row(grid, 0, R.id.programa_grid_item_name));
        assertEquals("2026-11-28 08:00", row(grid, 0, R.id.programa_grid_item_time));
        assertEquals("更新至2期", row(grid, 1, R.id.programa_grid_item_update));
        // Row 8 is channel 18, the last in the lmStage order.
        assertEquals("暂无节目", row(grid, 8, R.id.programa_grid_item_update));

        PlayActivityPrograma.isLoadSuccess = false; // an earlier test leaves its player open
        grid.performItemClick(null, 0, 0);
        PlayActivityPrograma activity = follow(main);
        // Position 0 is channel 10, so titleId is 10. cid 33 is the id of that channel's newest
        // video, which the lmStage row carries as "id".
        assertEquals(10, PlayActivityPrograma.titleId);
        assertEquals(33, PlayActivityPrograma.cid);
        Player player = Player.of(activity);
        // Because the flag was cleared before the click, this wait passes only once the player
        // opened by this click has loaded.
        Host.waitUntil(() -> PlayActivityPrograma.isLoadSuccess);
        assertEquals("富士康新闻", player.text(R.id.firstpage_play_title_text));
        assertEquals("公司新闻第11期", player.text(R.id.fragment_content_video_name));
    }

    @Test
    public void theSecondTabShowsMyFavourites() {
        MainActivity main = columnsTab();
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.programa_ll_content);
        ViewPager pager = (ViewPager) main.findViewById(R.id.programa_viewpager);
        tabs.getChildAt(1).performClick();
        Host.idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(true, tabs.getChildAt(1).isSelected());
        // The second page's first child is expected to be a TextView carrying the page label.
        TextView page = (TextView) ((ViewGroup) pager.getChildAt(1)).getChildAt(0);
        assertEquals("我的最爱", page.getText().toString());

        // Moving the pager back must also move the tab selection, so the link between tabs and
        // pager works in both directions.
        pager.setCurrentItem(0);
        Host.idle();
        assertEquals(true, tabs.getChildAt(0).isSelected());
        assertEquals(false, tabs.getChildAt(1).isSelected());
    }

    /**
     * Asks the adapter for a fresh row view (there is no view to recycle). Rows can then be read
     * whether or not the ListView has laid them out.
     */
    private static String row(ListView grid, int position, int id) {
        View row = grid.getAdapter().getView(position, null, grid);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
