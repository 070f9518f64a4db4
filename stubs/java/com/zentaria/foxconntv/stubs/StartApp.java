// The start command: Robolectric as the app's host (see README).
package com.zentaria.foxconntv.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.foxconntv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The start command (see README): the host's part only. It starts the backend stand-in, launches
 * the manifest's launcher activity, follows the intent the splash starts, and writes each
 * screen's visible texts and a PNG of its window under target/start/. On a first start the
 * splash opens the guide; the person's tap on its start button leads to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws IOException {
        BackendStub.start();
        Host.boot();
        // The guide's slideshow never ends: frames wait for the clock instead of running at once.
        ShadowChoreographer.setPaused(true);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Activity splash = Host.launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        save(splash, "1-splash");
        Activity next = Host.launch(Host.nextStarted(splash));
        if (next.findViewById(R.id.guide_start_btn) != null) {
            save(next, "2-guide");
            next.findViewById(R.id.guide_start_btn).performClick();
            next = Host.launch(Host.nextStarted(next));
        }
        final Activity main = next;
        Host.waitUntil(() -> {
            // Each round moves the main looper's clock by one 16 ms frame, while the 15 s limit in
            // waitUntil counts wall time, so the app's clock gains 16 ms per round rather than the
            // real time that passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            ListView news = (ListView) main.findViewById(R.id.company_news_listview);
            return news != null && news.getAdapter() != null && news.getAdapter().getCount() > 3;
        });
        save(main, "3-main");
    }

    private static void save(Activity activity, String name) throws IOException {
        // a second passes, so the window is laid out and attached
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // the first draw starts the tab's fade; a second later, as a display would show it, it has run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A display redraws on every frame, but here the window is drawn only twice, so the PNG
        // shows its state one second after the first draw and nothing in between.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            texts(root, out);
        }
        System.out.println("start: wrote target/start/" + name + ".png and .txt");
    }

    private static void texts(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
