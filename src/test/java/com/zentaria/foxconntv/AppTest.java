/*
 * Robolectric base for the app tests. Before each test it starts BackendStub and boots Host. It
 * also gives subclasses helpers that read toasts and popups, query the backend as the app does,
 * count list rows, tap the load-more footer, drag a finger and follow an activity launch.
 */
package com.zentaria.foxconntv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentaria.foxconntv.stubs.BackendStub;
import com.zentaria.foxconntv.stubs.Host;
import com.zentaria.foxconntv.util.HttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in with its seed data and boots the host before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void bootHost() throws Exception {
        BackendStub.start();
        Host.boot();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the stand-in answers, as the app would ask it. */
    public static String ask(String query) throws Exception {
        // Goes through HttpUtils.getRequest, so a non-200 answer surfaces as an
        // ExecutionException.
        return HttpUtils.getRequest("http://media.example:8080/tv/servlet/" + query);
    }

    /** Rows of a list, headers and footers left out. */
    public static int rows(ListView list) {
        // For example, an XListView with its one header, one footer and 10 items reports 12 from
        // its adapter, so this returns 10.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the list's "load more" footer, as a person scrolled to the end would. */
    protected static void tapFooter(ListView list) {
        // The last adapter position is the footer; selecting it brings the footer into the
        // laid-out rows so that findViewById can reach it.
        list.setSelection(list.getAdapter().getCount() - 1);
        Host.waitUntil(() -> list.findViewById(R.id.xlistview_footer_hint_textview) != null);
        ((View) list.findViewById(R.id.xlistview_footer_hint_textview).getParent()).performClick();
    }

    /** A finger drag from y1 to y2 on the view. */
    protected static void drag(View view, float y1, float y2) {
        // Sends down at y1, a move to the midpoint, a move to y2, then up. drag(list, 0, 600)
        // gives XListView two 300 px moves that grow its header by 150 px each before the release.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y2, 0));
    }

    /** The activity that the given one starts next, started as the system would. */
    public static <T extends Activity> T follow(Activity from) {
        // Host.nextStarted yields the intent that the activity started, and Host.launch creates
        // the activity it names.
        Intent next = Host.nextStarted(from);
        return Host.launch(next);
    }
}
