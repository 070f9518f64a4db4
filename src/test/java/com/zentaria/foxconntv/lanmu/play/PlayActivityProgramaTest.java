/*
 * Starts PlayActivityPrograma directly with the titleId and cid extras that a column row passes,
 * then works the screen through the Player helper. The tests cover a missing video, playback
 * across switching and leaving, the play, like, comment and share counters, and paging of related
 * videos. start() clears the static isLoadSuccess flag before building the activity. Tests that
 * need loaded content then wait on that flag, through open() or directly.
 */
package com.zentaria.foxconntv.lanmu.play;

import static org.junit.Assert.assertEquals;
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

public class PlayActivityProgramaTest extends AppTest {

    /**
     * cid selects the video; titleId stays 10 for every test.
     */
    private static ActivityController<PlayActivityPrograma> start(int cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivityPrograma.class);
        intent.putExtra("titleId", 10).putExtra("cid", cid);
        PlayActivityPrograma.isLoadSuccess = false; // an earlier test leaves its player open
        return Robolectric.buildActivity(PlayActivityPrograma.class, intent).setup();
    }

    private Player open() {
        Player player = Player.of(start(33).get());
        Host.waitUntil(() -> PlayActivityPrograma.isLoadSuccess);
        return player;
    }

    @Test
    public void anUnknownVideoOffersTheRetryAndTakesNoLike() {
        // 999 is used as an id with no video; the stub's content request then answers an empty
        // body.
        Player.of(start(999).get()).offersTheRetryAndTakesNoLike();
    }

    @Test
    public void aPlayingVideoStopsItsProgressWhenSwitchedOrLeftAndReleasesItsPlayers() throws Exception {
        ActivityController<PlayActivityPrograma> screen = start(33);
        Host.waitUntil(() -> PlayActivityPrograma.isLoadSuccess);
        Player.of(screen.get()).playSwitchLeaveAndComeBack(screen, 3, () -> PlayActivityPrograma.isLoadSuccess);
    }

    @Test
    public void countsThePlayStoresALikePagesAndStoresCommentsAndShares() throws Exception {
        Player player = open();
        // The like count is read before liking, so the check does not depend on the seeded count.
        int likes = Player.stored(33).getSupportsum();
        // The click target works out to 1 + 429 % 100 = 30.
        Host.waitUntil(() -> Player.stored(33).getClicksum() == 1 + (33 * 13) % 100);
        player.like();
        Host.waitUntil(() -> Player.stored(33).getSupportsum() == likes + 1);
        assertEquals(String.valueOf(likes + 1), player.likes());

        ListView comments = player.comments();
        // The stub pages lists ten rows at a time, so the first page holds 10 comments and
        // scrolling to the end brings the 11th. One new comment then makes 12, both in the tab
        // label and in the stored postsum, which the stub raises by one per accepted comment.
        assertEquals(10, rows(comments));
        player.scrollToEnd();
        Host.waitUntil(() -> rows(comments) == 11);
        player.writeComment("期待下一期");
        Host.waitUntil(() -> "评论提交成功".equals(toast()));
        assertEquals("评论(12)", player.commentTab());
        assertEquals(12, Player.stored(33).getPostsum());

        player.activity.findViewById(R.id.firstpage_play_title_share_btn).performClick();
        assertTrue(popup() instanceof SharePopupWindow && popup().isShowing());
    }

    @Test
    public void relatedVideosLoadMoreOfTheColumn() {
        Player player = open();
        ListView related = player.related();
        // As with comments, ten related videos come first and the eleventh arrives only after
        // scrolling to the end.
        assertEquals(10, rows(related));
        player.scrollToEnd();
        Host.waitUntil(() -> rows(related) == 11);
    }
}
