/*
 * Covers the start-up path: the launcher's splash screen, the first-run Guide, and MainActivity on
 * later starts. Before each test, Host is booted and the Choreographer is paused, so animations
 * move only when a test drives them. playToTheEnd forces a view's animation to its last frame, and
 * idleFor advances the main looper's clock so delayed posts can run. The first-start test relies
 * on the "isFirst" flag in the "ftv_shared" preferences, which must read false after the Guide's
 * start button. The music test captures the MediaPlayer shadow through a create listener and reads
 * its state after each click and after destroy.
 */
package com.zentaria.foxconntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageButton;

import com.zentaria.foxconntv.stubs.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;


/**
 * The guide animates without end: frames wait for the clock instead of running at once, and
 * the test plays each animation to its end as the renderer would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void bootHostAndPauseFrames() throws IOException {
        Host.boot();
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Launches whatever activity the package manager reports as this app's launcher entry, so the
     * manifest's choice is tested rather than a named splash class.
     */
    private static Activity splash() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return Host.launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    @Test
    public void theFirstStartShowsTheGuideAndLaterStartsGoToTheMainScreen() {
        Activity guide = AppTest.follow(splash());
        assertEquals(Guide.class, guide.getClass());
        guide.findViewById(R.id.guide_start_btn).performClick();
        assertEquals(MainActivity.class, AppTest.follow(guide).getClass());
        // The default is true, so the assertion passes only if the flag was actually written as
        // false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ftv_shared", 0).getBoolean("isFirst", true));

        // A second launch, made after the flag is stored, must skip the Guide.
        assertEquals(MainActivity.class, AppTest.follow(splash()).getClass());
    }

    @Test
    public void theGuideSlideshowMovesToTheNextPicture() {
        Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
        ViewGroup slides = (ViewGroup) guide.findViewById(R.id.guide_layout);
        View first = slides.getChildAt(0);
        // Plays the animation on whatever view is currently first, three times in a row. The
        // checks below then expect the container to be back to a single child that is no longer
        // the original picture.
        for (int i = 0; i < 3; i++) {
            playToTheEnd(slides.getChildAt(0));
        }
        // Moves the looper clock forward by one second, so work posted with a delay up to that
        // long runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, slides.getChildCount());
        assertNotSame(first, slides.getChildAt(0));
    }

    @Test
    public void theGuideOpensWithItsMusicPlayingTheMusicButtonPausesAndPlaysItAndLeavingReleasesIt() {
        ShadowMediaPlayer[] music = new ShadowMediaPlayer[1];
        // The one-element array lets the lambda store the shadow, because a lambda can only
        // capture effectively final locals.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = shadow);
        ActivityController<Guide> screen = Robolectric.buildActivity(Guide.class).setup();
        Guide guide = screen.get();
        Host.idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, music[0].getState());
        ImageButton button = (ImageButton) guide.findViewById(R.id.guide_music_btn);
        button.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, music[0].getState());
        // getCreatedFromResId tells which drawable the button now shows: the play icon while
        // paused and the pause icon while playing.
        assertEquals(R.drawable.guide_music_play_bg, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, music[0].getState());
        assertEquals(R.drawable.guide_music_pause_bg, shadowOf(button.getDrawable()).getCreatedFromResId());
        screen.pause().stop().destroy();
        // END is the state after release, so destroying the activity must have released the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, music[0].getState());
    }

    @Test
    public void noLoginOpensTheMainScreenAtOnceAndTheSplashStartsNothingAfter() throws InterruptedException {
        Activity splash = splash();
        splash.findViewById(R.id.welcome_no_login_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A real four-second sleep outlasts the splash's delayed hand-off, and Host.idle then runs
        // anything pending. A null next intent shows that the finished splash started nothing
        // more.
        Thread.sleep(4000);
        Host.idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Drives the animation by hand, because paused frames never tick it, and the view must already
     * have an animation set. initialize uses the view's own size as the parent size. The first
     * getTransformation starts the animation and fixes its start time. The second, at start plus
     * duration, is its last frame, which ends it and fires its end listener.
     */
    private static void playToTheEnd(View view) {
        Animation animation = view.getAnimation();
        animation.initialize(view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
        Transformation frame = new Transformation();
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), frame);
        animation.getTransformation(animation.getStartTime() + animation.getDuration(), frame);
    }
}
