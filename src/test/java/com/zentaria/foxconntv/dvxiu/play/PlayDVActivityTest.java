/*
 * Exercises PlayDVActivity for a channel given as the "titleId" extra, through the shared Player
 * helper. It covers opening on the channel's newest video, related and comment lists that page on
 * scroll, likes and comments reaching stored data, sharing, and leaving during a pending comment
 * load without an uncaught exception. start clears the static isLoadSuccess flag before building
 * and waits until it turns true, so every test begins after the first load. Stored counts are read
 * through Player.stored by video id, and asynchronous results are awaited with Host.waitUntil.
 */
package com.zentaria.foxconntv.dvxiu.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zentaria.foxconntv.AppTest;
import com.zentaria.foxconntv.Player;
import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.stubs.Host;
import com.zentaria.foxconntv.view.SharePopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayDVActivityTest extends AppTest {

    private static ActivityController<PlayDVActivity> start(int titleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayDVActivity.class).putExtra("titleId", titleId);
        PlayDVActivity.isLoadSuccess = false; // an earlier test leaves its player open
        ActivityController<PlayDVActivity> screen = Robolectric.buildActivity(PlayDVActivity.class, intent).setup();
        // The flag is static and shared by every instance, so this wait means something only
        // because it was cleared before this instance was built.
        Host.waitUntil(() -> PlayDVActivity.isLoadSuccess);
        return screen;
    }

    private Player open(int titleId) {
        return Player.dv(start(titleId).get());
    }

    @Test
    public void aPlayingVideoStopsItsProgressWhenSwitchedOrLeftAndReleasesItsPlayers() throws Exception {
        ActivityController<PlayDVActivity> screen = start(50);
        Player.dv(screen.get()).playSwitchLeaveAndComeBack(screen, 2, () -> PlayDVActivity.isLoadSuccess);
    }

    @Test
    public void aChannelOpensOnItsNewestAndATappedRelatedVideoIsShownAndLiked() {
        Player player = open(50);
        assertEquals("每周一星", player.text(R.id.play_dv_title_text));
        assertEquals("每周一星第11期", player.text(R.id.fragment_dv_show_video_name));
        // cid is also static and follows the video on screen: 54 for the channel's newest on open,
        // then 56 after row 2 is tapped below.
        assertEquals(54, PlayDVActivity.cid);

        ListView related = player.related();
        // The first page holds 10 related rows, and scrolling to the end adds one more, 11 in all
        // for this channel.
        assertEquals(10, rows(related));
        player.scrollToEnd();
        Host.waitUntil(() -> rows(related) == 11);

        related.performItemClick(null, 2, 2);
        Host.waitUntil(() -> "每周一星第9期".equals(player.text(R.id.fragment_dv_show_video_name)));
        assertEquals(56, PlayDVActivity.cid);
        // Read before the click, so the expectation is relative. For example, a stored count of 3
        // means both the store and the label must reach 4.
        int likes = Player.stored(56).getSupportsum();
        player.like();
        Host.waitUntil(() -> Player.stored(56).getSupportsum() == likes + 1);
        assertEquals(String.valueOf(likes + 1), player.likes());
    }

    @Test
    public void commentsLoadTheNextPageOnceAWrittenCommentIsStoredAndItShares() {
        Player player = open(50);
        ListView comments = player.comments();
        assertEquals(10, rows(comments));
        player.scrollToEnd();
        Host.waitUntil(() -> rows(comments) == 11);
        // The extra idle after 11 rows checks that the end of the list does not trigger another
        // load.
        Host.idle();
        assertEquals(11, rows(comments));

        player.writeComment("拍得真好");
        Host.waitUntil(() -> "评论提交成功".equals(toast()));
        assertEquals("评论(12)", player.commentTab());
        // The comment is counted on video 54, the one shown when the channel opened.
        assertEquals(12, Player.stored(54).getPostsum());

        player.activity.findViewById(R.id.play_dv_title_share_btn).performClick();
        assertTrue(popup() instanceof SharePopupWindow && popup().isShowing());
    }

    @Test
    public void leavingWhileMoreCommentsLoadFailsNoThreadOfTheApp() throws Exception {
        // Uses a copy-on-write list because failures are added from other threads while the test
        // thread reads it.
        List<Throwable> failures = new CopyOnWriteArrayList<Throwable>();
        // Catches exceptions on any thread that has no handler of its own. It is reset to null
        // afterwards so later tests do not collect into this list.
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        ActivityController<PlayDVActivity> screen = start(50);
        Player player = Player.dv(screen.get());
        assertEquals(10, rows(player.comments()));
        player.scrollToEnd();
        Host.idle();
        // Destroyed while the next comment page is still pending.
        screen.pause().stop().destroy();
        Thread.sleep(3500); // the load waits 3 s before it asks
        Host.idle();
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(Collections.emptyList(), failures);
    }

    @Test
    public void aFirstPageOfFewerThanTenCommentsShowsThemAllAndEndsWithoutLoading() {
        Player player = open(51);
        ListView comments = player.comments();
        // Channel 51 has only 6 comments, so no paging footer is expected. A null hint text shows
        // the footer is absent after scrolling to the end.
        assertEquals(6, rows(comments));
        player.scrollToEnd();
        Host.idle();
        assertNull(player.text(R.id.xlistview_footer_hint_textview));
    }
}
