/*
 * Tests FirstPlayActivity, opened with a "cid" extra naming the video and titleId 1, whose title
 * bar shows the company-news name. It checks the shown fields and counts, a click counted on
 * opening, likes, sharing, the retry for an unknown video, related and comment paging, and a
 * posted comment read back from the post list. open waits for the static isLoadSuccess flag after
 * building. start alone is used where a test needs the controller or expects the load to fail.
 */
package com.zentaria.foxconntv.firstpage.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zentaria.foxconntv.AppTest;
import com.zentaria.foxconntv.Player;
import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.domain.PostApp;
import com.zentaria.foxconntv.domain.VideoApp;
import com.zentaria.foxconntv.stubs.Host;
import com.zentaria.foxconntv.util.GsonTools;
import com.zentaria.foxconntv.view.SharePopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FirstPlayActivityTest extends AppTest {

    private static ActivityController<FirstPlayActivity> start(int cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstPlayActivity.class);
        // titleId is the same in every test; only cid changes.
        intent.putExtra("cid", cid).putExtra("titleId", 1);
        FirstPlayActivity.isLoadSuccess = false; // an earlier test leaves its player open
        return Robolectric.buildActivity(FirstPlayActivity.class, intent).setup();
    }

    private Player open(int cid) {
        Player player = Player.of(start(cid).get());
        Host.waitUntil(() -> FirstPlayActivity.isLoadSuccess);
        return player;
    }

    @Test
    public void showsTheVideoCountsThePlayStoresALikeAndShares() throws Exception {
        Player player = open(1);
        assertEquals("集团新闻", player.text(R.id.firstpage_play_title_text));
        assertEquals("首页", player.text(R.id.firstpage_play_title_back_btn));
        assertEquals("集团新闻第12期", player.text(R.id.fragment_content_video_name));
        assertEquals("集团新闻第12期节目内容简介。", player.text(R.id.fragment_content_video_desc));
        assertEquals("7", player.likes());
        assertEquals("评论(12)", player.commentTab());
        // Opening the video records a play, so the stored click count must reach 14.
        Host.waitUntil(() -> Player.stored(1).getClicksum() == 14);

        player.like();
        // The label changes at once, while the stored count is awaited because it is written
        // asynchronously.
        assertEquals("8", player.likes());
        Host.waitUntil(() -> Player.stored(1).getSupportsum() == 8);

        player.activity.findViewById(R.id.firstpage_play_title_share_btn).performClick();
        assertTrue(popup() instanceof SharePopupWindow && popup().isShowing());
    }

    @Test
    public void anUnknownVideoOffersTheRetryAndTakesNoLike() {
        // cid 999 matches no video, so isLoadSuccess is not awaited here.
        Player.of(start(999).get()).offersTheRetryAndTakesNoLike();
    }

    @Test
    public void aPlayingVideoStopsItsProgressWhenSwitchedOrLeftAndReleasesItsPlayers() throws Exception {
        ActivityController<FirstPlayActivity> screen = start(1);
        // This wait is needed because start, unlike open, does not wait for the first load.
        Host.waitUntil(() -> FirstPlayActivity.isLoadSuccess);
        Player.of(screen.get()).playSwitchLeaveAndComeBack(screen, 4, () -> FirstPlayActivity.isLoadSuccess);
    }

    @Test
    public void relatedVideosLoadMoreOfTheChannelAndATappedOneIsShown() {
        Player player = open(1);
        ListView related = player.related();
        assertEquals(10, rows(related));
        player.scrollToEnd();
        // Scrolling to the end pages in the rest of the channel, so there are 12 related rows with
        // the oldest issue last.
        Host.waitUntil(() -> rows(related) == 12);
        assertEquals("集团新闻第1期", ((VideoApp) related.getAdapter().getItem(11)).getTitle());

        // Row 4 is the eighth issue, whose cid is 5.
        related.performItemClick(null, 4, 4);
        Host.waitUntil(() -> "集团新闻第8期".equals(player.text(R.id.fragment_content_video_name)));
        assertEquals(5, FirstPlayActivity.cid);
    }

    @Test
    public void commentsLoadMoreAndAWrittenCommentIsStored() throws Exception {
        Player player = open(1);
        ListView comments = player.comments();
        assertEquals(10, rows(comments));
        player.scrollToEnd();
        Host.waitUntil(() -> rows(comments) == 12);

        // An empty comment is refused with a toast, and the count stays at 12 until the second
        // comment makes it 13.
        player.writeComment("");
        assertEquals("请写点什么吧", toast());
        player.writeComment("新年晚会真好看");
        Host.waitUntil(() -> "评论提交成功".equals(toast()));
        assertEquals("评论(13)", player.commentTab());
        assertEquals(13, Player.stored(1).getPostsum());
        // Reads page 1 of video 1's posts back. The newest post comes first and must be the
        // comment just written, under the account name the test expects.
        PostApp newest = new GsonTools().getListWithPost(ask("PostListServlet?pageNow=1&videoId=1")).get(0);
        assertEquals("新年晚会真好看", newest.getContent());
        assertEquals("13800000000", newest.getUsername());
    }
}
