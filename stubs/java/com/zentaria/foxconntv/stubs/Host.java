// Stand-in for the Android host: the system's part of starting and running the app (see README).
package com.zentaria.foxconntv.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the parts of the Android host that the app leaves to the system: starting the
 * activity an intent names, sending the connectivity broadcast, running the main thread while
 * the app's worker threads answer, and the media decoder for the stand-in's video and the guide's
 * music.
 */
public class Host {

    public static final String VIDEO_URL = "http://media.example:8080/video/sample.mp4";

    /**
     * Sends the connectivity broadcast and registers the stand-in's video and the guide's music
     * asset with the player. An asset is opened as the package file at the asset's offset, so the
     * decoder knows a file descriptor by its offset.
     */
    public static void boot() throws IOException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO_URL), new ShadowMediaPlayer.MediaInfo(2000, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> "package file at " + offset);
        AssetFileDescriptor music = RuntimeEnvironment.getApplication().getAssets().openFd("guide_music.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getFileDescriptor(), music.getStartOffset(), music.getLength()),
                new ShadowMediaPlayer.MediaInfo(2500, 0));
        music.close();
        idle();
    }

    private static final Map<Activity, ActivityController<?>> running = new HashMap<Activity, ActivityController<?>>();

    /** Starts the activity the intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            running.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The next activity that the given one started; waits for it like the system would, and
     * destroys the given one if it finished.
     */
    public static Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        ActivityController<?> controller = running.remove(from);
        // Unlike Android, which pauses and stops the earlier activity once the next one covers it,
        // this leaves an activity that did not finish in its resumed state.
        if (controller != null && from.isFinishing()) {
            controller.pause().stop().destroy();
        }
        return next[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
