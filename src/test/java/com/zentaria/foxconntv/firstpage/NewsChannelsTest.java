package com.zentaria.foxconntv.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.foxconntv.AppTest;
import com.zentaria.foxconntv.MainActivity;
import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.domain.VideoApp;
import com.zentaria.foxconntv.firstpage.play.FirstPlayActivity;
import com.zentaria.foxconntv.stubs.Host;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsChannelsTest extends AppTest {

    @Test
    public void companyNewsShowsBannerAndPagesRefreshesAndOpensARow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.company_news_listview);
        Host.waitUntil(() -> rows(list) == 10);
        VideoApp first = (VideoApp) list.getAdapter().getItem(2);
        assertEquals("集团新闻第12期", first.getTitle());
        // the banner shows channel 5, newest first
        assertEquals("焦点第3期", text(main, R.id.company_news_viewpager_text));

        tapFooter(list);
        Host.waitUntil(() -> rows(list) == 12);

        ask("AppManager?what=clickVideo&videoId=1");
        drag(list, 100, 500);
        Host.waitUntil(() -> rows(list) == 10 && ((VideoApp) list.getAdapter().getItem(2)).getClicksum() == first.getClicksum() + 1);

        list.performItemClick(null, 3, 3);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("cid", -1));
        assertEquals(1, open.getIntExtra("titleId", -1));
    }
}
