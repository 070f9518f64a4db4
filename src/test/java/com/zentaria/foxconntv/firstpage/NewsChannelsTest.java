/*
 * Covers the news tab's pager of channel lists in MainActivity: company news with its banner,
 * footer paging and pull refresh, the other channel tabs, a page rebuilt after the pager drops it,
 * and the retry shown when no network is reported. Lists are checked through AppTest helpers such
 * as rows, tapFooter and drag. Each change is awaited with Host.waitUntil because results arrive
 * asynchronously. network sets the connectivity shadow for both Wi-Fi and mobile, and must run
 * before the activity whose loading it should affect is built.
 */
package com.zentaria.foxconntv.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zentaria.foxconntv.AppTest;
import com.zentaria.foxconntv.MainActivity;
import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.domain.VideoApp;
import com.zentaria.foxconntv.firstpage.play.FirstPlayActivity;
import com.zentaria.foxconntv.stubs.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class NewsChannelsTest extends AppTest {

    @Test
    public void companyNewsShowsBannerAndPagesRefreshesAndOpensARow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.company_news_listview);
        Host.waitUntil(() -> rows(list) == 10);
        // The row at adapter position 2 is checked as the newest item, and it is kept so its click
        // count can be compared after the refresh below.
        VideoApp first = (VideoApp) list.getAdapter().getItem(2);
        assertEquals("集团新闻第12期", first.getTitle());
        // the banner shows channel 5, newest first
        assertEquals("焦点第3期", text(main, R.id.company_news_viewpager_text));

        tapFooter(list);
        // A footer tap appends the next page, giving 12 rows in all for company news.
        Host.waitUntil(() -> rows(list) == 12);

        // Records a click on video 1, so the refreshed first page must show that video's click
        // count one higher.
        ask("AppManager?what=clickVideo&videoId=1");
        drag(list, 100, 500);
        // A pull refresh goes back to a first page of 10 rows, and the row at position 2 must
        // carry first's click count plus 1.
        Host.waitUntil(() -> rows(list) == 10 && ((VideoApp) list.getAdapter().getItem(2)).getClicksum() == first.getClicksum() + 1);

        list.performItemClick(null, 3, 3);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("cid", -1));
        assertEquals(1, open.getIntExtra("titleId", -1));
    }

    @Test
    public void eachChannelTabLoadsItsOwnChannelAndSocialNewsPagesAndOpensAsSocialNews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.firstpage_ll_content);
        int[] lists = {R.id.company_notice_listview, R.id.live_info_listview, R.id.social_news_listview};
        String[] titles = {"政令公告第3期", "生活资讯第3期", "社会新闻第11期"};
        for (int i = 0; i < lists.length; i++) {
            // Child 0 is company news, so i + 1 selects the notice, life-information and social
            // tabs in that order, matching lists and titles.
            tabs.getChildAt(i + 1).performClick();
            ListView list = (ListView) main.findViewById(lists[i]);
            Host.waitUntil(() -> rows(list) > 0);
            assertEquals(titles[i], ((VideoApp) list.getAdapter().getItem(1)).getTitle());
        }
        // After the loop, the fourth channel label is the selected one.
        assertTrue(main.findViewById(R.id.firstpage_channel_text_4).isSelected());

        ListView social = (ListView) main.findViewById(R.id.social_news_listview);
        assertEquals(10, rows(social));
        tapFooter(social);
        Host.waitUntil(() -> rows(social) == 11);
        // After paging, position 11 holds the oldest social-news issue.
        assertEquals("社会新闻第1期", ((VideoApp) social.getAdapter().getItem(11)).getTitle());

        social.performItemClick(null, 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(19, open.getIntExtra("cid", -1));
        // Social rows open with titleId 4, while company news opens with titleId 1.
        assertEquals(4, open.getIntExtra("titleId", -1));
    }

    @Test
    public void aNewsPageThatThePagerLetGoLoadsAgainWhenItComesBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.company_news_listview);
        Host.waitUntil(() -> rows(list) == 10);
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.firstpage_ll_content);
        // Jumping to tab 3 moves far enough for the pager to drop page 0. settle waits until that
        // list view has left the hierarchy.
        tabs.getChildAt(3).performClick();
        settle(main, () -> main.findViewById(R.id.company_news_listview) == null);
        tabs.getChildAt(0).performClick();
        // Returning to tab 0 rebuilds the page, so the new list must load its 10 rows and banner
        // again.
        settle(main, () -> main.findViewById(R.id.company_news_listview) != null);
        ListView again = (ListView) main.findViewById(R.id.company_news_listview);
        Host.waitUntil(() -> rows(again) == 10);
        assertEquals("焦点第3期", text(main, R.id.company_news_viewpager_text));
    }

    /** Lets the pager's smooth scroll finish: the clock moves on and the window is drawn. */
    private static void settle(MainActivity main, BooleanSupplier until) {
        // Each round advances the clock by 50 ms and draws the decor view into an offscreen
        // bitmap, because ViewPager advances a smooth scroll in computeScroll during drawing. The
        // bitmap matches the window size, so the window must already be laid out with a non-zero
        // size, or createBitmap throws.
        View window = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Host.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(new Canvas(bitmap));
            return until.getAsBoolean();
        });
    }

    /**
     * Reports Wi-Fi and mobile as both connected or both disconnected, so a check on either type
     * sees the same state. The subtype is 0, and availability follows up.
     */
    private static void network(boolean up) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, up, state));
        }
    }

    @Test
    public void withoutANetworkTheListOffersARetryThatLoadsItAndAPullLoadsItToo() {
        network(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View retry = main.findViewById(R.id.firstpage_company_news_loaded_failure_text);
        // Without a network, the failure text becomes visible and a network-error toast is shown.
        Host.waitUntil(retry::isShown);
        assertEquals("网络连接异常", toast());

        network(true);
        retry.performClick();
        ListView list = (ListView) main.findViewById(R.id.company_news_listview);
        Host.waitUntil(() -> rows(list) == 10);
        // After a successful retry, the loading layout must be hidden again.
        assertFalse(main.findViewById(R.id.firstpage_company_news_loading_layout).isShown());

        network(false);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) again.findViewById(R.id.firstpage_ll_content)).getChildAt(1).performClick();
        Host.waitUntil(() -> again.findViewById(R.id.firstpage_company_news_loaded_failure_text).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.firstpage_company_notice_loaded_failure_text).getVisibility() == View.VISIBLE);
        network(true);
        ListView news = (ListView) again.findViewById(R.id.company_news_listview);
        ListView notices = (ListView) again.findViewById(R.id.company_notice_listview);
        // With the network back, pulling each list loads it without the retry: 10 news rows and 3
        // notices.
        drag(news, 100, 500);
        drag(notices, 100, 500);
        Host.waitUntil(() -> rows(news) == 10 && rows(notices) == 3);
    }
}
