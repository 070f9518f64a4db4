/*
 * Drives a player screen through view ids: of covers FirstPlayActivity and PlayActivityPrograma,
 * dv covers the DV player, and every method clicks or reads the ids the instance was built with.
 * Tab views are found with shown, which searches only visible views, because the hidden tab
 * fragments stay in the hierarchy. Waits go through Host.waitUntil, and stored reads a video back
 * from BackendStub through AppTest.ask.
 */
package com.zentaria.foxconntv;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentaria.foxconntv.domain.VideoApp;
import com.zentaria.foxconntv.stubs.Host;
import com.zentaria.foxconntv.util.GsonTools;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** One of the three players, driven through its screen as a person would. */
public class Player {

    public final Activity activity;
    /**
     * These are layout ids rather than views, so each lookup finds the view as it is at that
     * moment.
     */
    private final int scroll, related, comments, zan, zanQty, write, surface, playImage;

    /**
     * The ids come in the order scroll, related, comments, zan, zanQty, write, surface, playImage,
     * matching both factories.
     */
    private Player(Activity activity, int scroll, int related, int comments, int zan, int zanQty, int write, int surface, int playImage) {
        this.activity = activity;
        this.surface = surface;
        this.playImage = playImage;
        this.scroll = scroll;
        this.related = related;
        this.comments = comments;
        this.zan = zan;
        this.zanQty = zanQty;
        this.write = write;
    }

    /** FirstPlayActivity and PlayActivityPrograma share play_video_layout_1. */
    public static Player of(Activity activity) {
        return new Player(activity, R.id.play_video_scrollview, R.id.play_video_tuijian_radio_btn, R.id.play_video_pinglun_radio_btn,
                R.id.firstpage_play_zan_btn, R.id.firstpage_play_zan_qty, R.id.firstpage_play_comment_write_btn,
                R.id.play_video_surfaceview, R.id.play_video_player_image);
    }

    public static Player dv(Activity activity) {
        return new Player(activity, R.id.play_dv_scrollview, R.id.play_dv_tuijian_radio_btn, R.id.play_dv_pinglun_radio_btn,
                R.id.play_dv_zan_btn, R.id.play_dv_zan_qty, R.id.play_dv_comment_write_btn,
                R.id.play_dv_surfaceview, R.id.play_dv_player_image);
    }

    /** The text of the shown view with this id (the players keep hidden tab fragments). */
    public String text(int id) {
        // Returns null, rather than failing, when no view with this id is shown.
        View view = shown(activity.getWindow().getDecorView(), id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    public String likes() {
        return text(zanQty);
    }

    public String commentTab() {
        return text(comments);
    }

    public void like() {
        activity.findViewById(zan).performClick();
    }

    /** Opens the related tab and waits for its first page. */
    public ListView related() {
        ((RadioButton) activity.findViewById(related)).setChecked(true);
        // Checking the radio button switches tabs, and list then waits for that tab's rows.
        return list(R.id.fragment_video_listview);
    }

    public ListView comments() {
        ((RadioButton) activity.findViewById(comments)).setChecked(true);
        return list(R.id.fragment_comment_listview);
    }

    /**
     * Waits until a shown list with this id has at least one row besides its header and footer,
     * then looks the list up again.
     */
    private ListView list(int id) {
        Host.waitUntil(() -> {
            View view = shown(activity.getWindow().getDecorView(), id);
            return view != null && AppTest.rows((ListView) view) > 0;
        });
        return (ListView) shown(activity.getWindow().getDecorView(), id);
    }

    /** Scrolls the tab to its end: the player asks the shown list for more. */
    public void scrollToEnd() {
        final ScrollView view = (ScrollView) activity.findViewById(scroll);
        Host.waitUntil(() -> {
            // The scroll is repeated until the view has a height and its bottom meets the
            // content's measured bottom; for example, content 2000 high in an 800-high view ends
            // at scrollY 1200.
            view.scrollTo(0, view.getChildAt(0).getMeasuredHeight());
            return view.getHeight() > 0 && view.getScrollY() + view.getHeight() == view.getChildAt(0).getMeasuredHeight();
        });
        long t = SystemClock.uptimeMillis();
        // A single move event after the scroll lets the screen's touch handling see that the tab
        // has reached its end.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0));
    }

    /** The video does not load: the retry shows with the server's toast, and a like changes nothing. */
    public void offersTheRetryAndTakesNoLike() {
        // Expects the failure text to appear, then the server-error toast, and a like count still
        // at 0 after clicking like.
        Host.waitUntil(() -> activity.findViewById(R.id.play_video_loaded_failure_text).isShown());
        assertEquals("服务器响应异常", ShadowToast.getTextOfLatestToast());
        like();
        assertEquals("0", likes());
    }

    /**
     * Plays the video; the screen is paused and resumed (a dialog over it), so its progress task
     * is cancelled; opens the related video at this row and plays it: its own progress task runs.
     * Then the screen is left as Home leaves it (the host destroys the surface) and comes back to
     * a surface whose video no longer opens: that player is left unstarted. Once the screen is
     * closed, every player it made is released.
     */
    public void playSwitchLeaveAndComeBack(ActivityController<?> screen, int row, BooleanSupplier loaded) throws Exception {
        // Records every MediaPlayer created from now on, in creation order, so the last entry is
        // always the newest player.
        List<ShadowMediaPlayer> made = new CopyOnWriteArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(shadow));
        play(made);
        // Pausing and resuming, as a dialog over the screen would, is expected to cancel the first
        // player's progress task.
        screen.pause().resume();
        // The row is passed as both the position and the id.
        related().performItemClick(null, row, row);
        Host.waitUntil(loaded);
        play(made);
        // Advances the main looper clock by 500 ms; the wait then expects the SeekBar at 500,
        // which shows that the new player's progress task is running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SeekBar progress = (SeekBar) activity.findViewById(R.id.play_progress);
        Host.waitUntil(() -> progress.getProgress() == 500);

        SurfaceHolder holder = ((SurfaceView) activity.findViewById(surface)).getHolder();
        // Leaves the screen as Home does: pause, the surface destroyed, then stop.
        screen.pause();
        ((SurfaceHolder.Callback) activity).surfaceDestroyed(holder);
        screen.stop();
        // From here on, any player given Host.VIDEO_URL throws this IOException, so opening the
        // video on return fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(Host.VIDEO_URL), new IOException("no route to host"));
        screen.start().resume();
        ((SurfaceHolder.Callback) activity).surfaceCreated(holder);
        // The newest player must still be IDLE, because it was never started.
        assertEquals(ShadowMediaPlayer.State.IDLE, made.get(made.size() - 1).getState());
        screen.pause().stop().destroy();
        // After destroy, every player ever created must be in END, that is, released.
        for (ShadowMediaPlayer player : made) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    private void play(List<ShadowMediaPlayer> made) {
        activity.findViewById(playImage).performClick();
        // Waits until at least one player exists and the newest one is STARTED.
        Host.waitUntil(() -> !made.isEmpty() && made.get(made.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
    }

    /** Writes a comment in the popup and sends it. */
    public void writeComment(String text) {
        activity.findViewById(write).performClick();
        // The write button opens the popup, and its edit text and send button are found in the
        // latest popup.
        PopupWindow popup = AppTest.popup();
        ((EditText) popup.getContentView().findViewById(R.id.editText)).setText(text);
        ((Button) popup.getContentView().findViewById(R.id.but)).performClick();
    }

    public static View shown(View view, int id) {
        // A hidden view hides its whole subtree, so the search stops there; otherwise it goes
        // depth first and returns the first match.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The video as the stand-in holds it now. */
    public static VideoApp stored(int id) {
        try {
            // Any failure, including a non-200 answer, becomes an AssertionError, so the test
            // fails at this call.
            return GsonTools.getObject(AppTest.ask("VideoContentServlet?videoId=" + id), VideoApp.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
