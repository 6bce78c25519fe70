/*
 * End-to-end tests of movie downloads. Each test starts from a fresh install, opens a detail page,
 * chooses Download at 1080p, and then checks one of these: the saved file, the pause, resume and
 * cancel actions on the progress notification, the row menu on the downloads screen, or a resume
 * started by the scheduled check. The backend can be slowed so that a download is still running
 * when the test acts on it, and it logs every Range header it receives, which shows where a
 * resumed download restarted.
 */
package com.facebook.internal.hd.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.internal.hd.JobTestBase;
import com.facebook.internal.hd.ui.activities.DetailActivity;
import com.facebook.internal.hd.ui.activities.DownloadActivity;
import com.facebook.internal.hd.utils.DownloadNotification;
import com.facebook.internal.hd.utils.StorageUtil;
import com.flex.hd.movies2021.R;
import com.liulishuo.okdownload.SpeedCalculator;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class DownloadServiceTest extends JobTestBase {
    /**
     * The file that grows while the download runs; the finished file is dat, and cancelling must
     * leave neither of them.
     */
    private final File part = file(".part");
    private final File dat = file(".dat");

    @After
    public void fullSpeed() {
        // Zero removes the throttle, and clearing the range log keeps one test's requests out of
        // the next test's counts.
        backend.mediaBytesPerSecond = 0;
        backend.mediaRanges.clear();
    }

    @Test
    public void downloadsAMovieToTheEnd() throws Exception {
        download();
        assertTrue(device.waitFor(dat::exists, 30000));
        assertArrayEquals(served(), Files.readAllBytes(dat.toPath()));
        // -2 is the id of the progress notification; once it is gone, the notification left is the
        // completion notice.
        assertTrue(device.waitFor(() -> notifications().getNotification(-2) == null, 10000));
        Notification done = notifications().getAllNotifications().get(0);
        assertEquals("Iron Meridian (2020)", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Download complete (1080)", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void pausesAndResumesFromTheProgressNotification() throws Exception {
        // At 8000 bytes a second, the 95084-byte body takes about 12 s, which leaves time to press
        // Pause partway through.
        backend.mediaBytesPerSecond = 8000;
        download();
        assertTrue(device.waitFor(() -> progressView(R.id.actionPause) != null && part.length() > 0, 20000));
        progressView(R.id.actionPause).performClick();
        assertTrue(device.waitFor(() -> progressView(R.id.actionResume) != null, 20000));
        // This wait always times out, so it acts as a one-second pause that lets bytes already
        // read reach the file.
        device.waitFor(() -> false, 1000); // what was read before the pause is written
        long paused = part.length();
        device.waitFor(() -> part.length() != paused, 1000);
        assertEquals(paused, part.length());

        progressView(R.id.actionResume).performClick();
        assertTrue(device.waitFor(() -> part.length() > paused, 20000));
        List<String> ranges = backend.mediaRanges;
        // Range ends are inclusive, so bytes=N-95083 asks for everything from the paused length to
        // the last byte: the resume continues where it stopped rather than restarting.
        assertEquals("bytes=" + paused + "-95083", ranges.get(ranges.size() - 1));
    }

    @Test
    public void cancelsFromTheProgressNotification() {
        backend.mediaBytesPerSecond = 8000;
        download();
        assertTrue(device.waitFor(() -> progressView(R.id.actionCancel) != null && part.length() > 0, 20000));
        progressView(R.id.actionCancel).performClick();
        // Cancelling must remove the partial file and the .bin and .json files kept beside it.
        assertTrue(device.waitFor(() -> !part.exists() && !file(".bin").exists() && !file(".json").exists(), 20000));
        assertFalse(dat.exists());
    }

    @Test
    public void downloadsScreenShowsStatusesAndItsRowMenuActs() {
        backend.mediaBytesPerSecond = 8000;
        download();
        tap("View");
        assertTrue(reaches(DownloadActivity.class));
        assertTrue(device.waitFor(() -> status().startsWith("Downloading "), 20000));

        rowMenu("Pause");
        assertTrue(device.waitFor(() -> status().equals("Download paused"), 20000));
        rowMenu("Resume");
        assertTrue(device.waitFor(() -> status().startsWith("Downloading "), 20000));
        backend.mediaBytesPerSecond = 0;
        assertTrue(device.waitFor(() -> status().equals("Downloaded (0.1 MB)"), 30000));
        // Another wait that always times out, giving a duplicate download two seconds to show up
        // in the range log.
        device.waitFor(() -> false, 2000); // a second copy of the download would start now
        // each start asks "bytes=0-0" first; the resumed download is not fetched a second time
        assertEquals(2, backend.mediaRanges.stream().filter(range -> !range.equals("bytes=0-0")).count());
        assertEquals("Downloaded (0.1 MB)", status());

        rowMenu("Details");
        assertTrue(reaches(DetailActivity.class));
        device.back();
        assertTrue(reaches(DownloadActivity.class));
        rowMenu("Delete");
        assertTrue(device.waitFor(() -> shows("Removed from downloads"), 10000));
        assertFalse(dat.exists() || shows("Iron Meridian (2020)"));
    }

    @Test
    public void scheduledCheckResumesAWaitingDownload() throws Exception {
        backend.mediaBytesPerSecond = 8000;
        download();
        assertTrue(device.waitFor(() -> part.length() > 0, 10000));
        // the system stops the service; the download waits
        device.app.stopService(new Intent(device.app, DownloadService.class));
        device.step();
        backend.mediaBytesPerSecond = 0;

        DownloadService.checkFromSchedule(device.app);
        assertTrue(device.waitFor(dat::exists, 30000));
        assertArrayEquals(served(), Files.readAllBytes(dat.toPath()));
    }

    @Test
    public void progressOfAFileOver2GbShowsItsShare() {
        // The total, 3L << 30 = 3221225472, is above an int's maximum of 2147483647, and the done
        // count, 3L << 29 = 1610612736, is half of it, so the bar must be scaled to show 50
        // percent.
        new DownloadNotification(device.app, null).progress(3L << 29, 3L << 30, new SpeedCalculator());
        ProgressBar bar = (ProgressBar) progressView(kmobile.exoplayerview.R.id.progressBar);
        assertEquals(50, bar.getProgress() * 100L / bar.getMax());
    }

    /** Detail of Iron Meridian, Play, Download, 1080p. */
    private void download() {
        firstStartToHome();
        tap("Iron Meridian (2020)");
        assertTrue(reaches(DetailActivity.class));
        assertTrue(device.waitFor(() -> shows("Related to Iron Meridian"), 10000));
        device.top().findViewById(R.id.play).performClick();
        tap("Got it");
        // Play is pressed again because the first press ends at the prompt that Got it dismisses.
        device.top().findViewById(R.id.play).performClick();
        tap("Download");
        // the highest resolution comes first
        assertTrue(device.waitFor(() -> menuItem("1080p (92 KB)") != null, 10000));
        // Position 0 in its list proves that 1080p is offered first.
        assertEquals(0, ((ListView) menuItem("1080p (92 KB)").getParent()).getPositionForView(menuItem("1080p (92 KB)")));
        tapMenuItem("1080p (92 KB)");
    }

    private byte[] served() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + backend.getPort() + "/media/103/1080.wav").openStream()) {
            return in.readAllBytes();
        }
    }

    private static File file(String extension) {
        return new File(StorageUtil.getRootDownloadPath(), "103_1080" + extension);
    }

    private org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A shown view of the progress notification, expanded. */
    private View progressView(int id) {
        Notification n = notifications().getNotification(-2);
        // The expanded RemoteViews is applied into a throwaway FrameLayout on every call, so the
        // view reflects the notification currently posted.
        View view = n == null || n.bigContentView == null ? null
                : n.bigContentView.apply(device.app, new FrameLayout(device.app)).findViewById(id);
        // Hidden views count as absent, so Resume is found only once the notification shows it as
        // visible.
        return view != null && view.getVisibility() == View.VISIBLE ? view : null;
    }

    private String status() {
        TextView status = device.top().findViewById(R.id.status);
        return status == null ? "" : status.getText().toString();
    }

    private void rowMenu(String item) {
        device.top().findViewById(R.id.more).performClick();
        tapMenuItem(item);
    }

    /** Taps the item of the popup menu in front that shows this text. */
    private void tapMenuItem(String text) {
        assertTrue(device.waitFor(() -> menuItem(text) != null, 10000));
        View item = menuItem(text);
        ListView list = (ListView) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        device.step();
    }

    private static View menuItem(String text) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View found = null;
        // Windows are scanned from the last one added backwards, because a popup menu is its own
        // window, in front of the activity's window.
        for (int i = windows.size() - 1; i >= 0 && found == null; i--) {
            found = find(windows.get(i), text);
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            // Climbs from the label to the ancestor whose parent is a ListView, that is, the list
            // row; the climb stops when the parent is no longer a View.
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof ListView) {
                    return v;
                }
            }
        }
        View found = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && found == null; i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
