/*
 * Base for end-to-end Robolectric tests that drive the app through its screens with taps, long
 * presses and swipes while it talks to a local backend. Before each test, startDevice clears
 * leftover static state and builds a fresh Device; after each test, the device is powered off.
 * Helpers find controls by their shown text, looking first at a showing dialog and then at the top
 * activity's window, and they wait with timeouts for screens and texts to appear.
 */
package com.facebook.internal.hd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.activities.MainActivity;
import com.flex.hd.movies2021.R;
import com.liulishuo.okdownload.OkDownload;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import launcher.Device;
import server.BackendServer;

/**
 * Runs the app on the device stand-in against the backend stand-in, as a person would. Native graphics, as
 * on a device: legacy graphics never end an animation (scroll bars fade for ever) once a window is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JobTestBase {
    protected BackendServer backend;
    protected Device device;
    /**
     * The network info captured by goOffline and put back by goOnline; it stays null until
     * goOffline runs, so calling goOnline alone leaves the device offline.
     */
    private NetworkInfo network;
    /** Where the app's server answers on the backend stand-in (the series build's is under /tv/). */
    protected String api = "/api/";
    protected static final List<String> HOME_BLOCKS = List.of("Trending now", "Action", "Top rated", "Animation", "2015 to 2017");

    @Before
    public void startDevice() throws IOException {
        backend = Device.backend();
        // A fresh install: nothing of the last test's app process survives but these statics.
        Config.reload();
        // Sticky events outlive their subscribers and would otherwise be delivered to the next
        // test's screens as soon as those screens register.
        EventBus.getDefault().removeAllStickyEvents();
        // Nulling the library's singleton field by reflection makes a later use build a new
        // instance instead of reusing the one from the previous test.
        ReflectionHelpers.setStaticField(OkDownload.class, "singleton", null);
        device = new Device();
    }

    @After
    public void closeApp() throws ReflectiveOperationException {
        device.powerOff();
    }

    /** First run: the launcher icon, then Start, until home is up with its blocks loaded. */
    protected MainActivity firstStartToHome() {
        device.launch();
        device.top().findViewById(R.id.btn_start).performClick();
        device.waitFor(() -> device.top() instanceof MainActivity, 20000);
        device.waitFor(this::homeBlocksShown, 10000);
        return (MainActivity) device.top();
    }

    /** Home's five blocks have their rows (they load in parallel). */
    protected boolean homeBlocksShown() {
        return device.texts().containsAll(HOME_BLOCKS);
    }

    protected void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected void goOnline() {
        ConnectivityManager cm = (ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    /** Calls the backend stand-in directly, as another client of the same device (its push token) would. */
    protected String callBackend(String method, String requestJson) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.getPort() + api + method).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("token", device.pushToken);
        try (OutputStream out = http.getOutputStream()) {
            // The body is a single form field, linkRequest, holding the URL-encoded JSON, so
            // characters such as & or = inside the JSON cannot split the field.
            out.write(("linkRequest=" + URLEncoder.encode(requestJson, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Taps the control showing this text, on the top screen or on a dialog in front of it. */
    protected void tap(String text) {
        // The wait only checks that the control appears within five seconds, and the control is
        // looked up again for the click; if it never appeared, that second lookup is null and the
        // click throws.
        device.waitFor(() -> findShown(text) != null, 5000);
        findShown(text).performClick();
        device.step();
    }

    /** Long-presses the control showing this text. */
    protected void longPress(String text) {
        device.waitFor(() -> findShown(text) != null, 5000);
        View v = findShown(text);
        // The clickable view that holds the text may not be the one with the long-click listener,
        // so the walk climbs through parents until one accepts long clicks.
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        device.step();
    }

    private View findShown(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first, so when the same text is both on the dialog and
        // behind it, the dialog's control is the one tapped.
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        return view != null ? view : find(device.top().getWindow().getDecorView(), text);
    }

    /** The clickable view that shows this text, itself or as its label. */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            // Walks from the matching label up to its nearest clickable ancestor; the walk ends at
            // the window's top view, whose parent is not a View.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v;
                }
            }
        }
        // The search is depth-first in child order, so the first match in layout order wins; a
        // label with no clickable ancestor is passed over, and the search goes on.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger swipes in from the left edge to open home's menu drawer, then the menu shows. */
    protected void openMenu(DrawerLayout drawer) {
        long t = SystemClock.uptimeMillis();
        // The touch starts one pixel from the left edge, at height 200, where the drawer watches
        // for edge drags.
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 200, 0));
        // Twenty-five moves of 10 px each, timed at 1 ms per pixel, carry the finger from x 10 to
        // x 250 before it lifts at t + 260.
        for (int x = 10; x <= 250; x += 10) {
            drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 260, MotionEvent.ACTION_UP, 250, 200, 0));
        assertTrue(device.waitFor(() -> drawer.isDrawerOpen(GravityCompat.START) && shows("My favourites"), 3000));
    }

    /** A finger pulls the view down from near its top, as to refresh it. */
    protected void pullDown(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Starts at the view's horizontal middle, 20 px below its top edge, in window coordinates:
        // a view at (0, 300) that is 400 px wide gives (200, 320), and after thirty moves of 20 px
        // the finger lifts at (200, 920).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 20;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dy = 20; dy <= 600; dy += 20) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, x, y + 600, 0));
        device.step();
    }

    protected boolean shows(String text) {
        return device.texts().contains(text);
    }

    protected <A extends Activity> boolean reaches(Class<A> type) {
        return device.waitFor(() -> type.isInstance(device.top()), 10000);
    }
}
