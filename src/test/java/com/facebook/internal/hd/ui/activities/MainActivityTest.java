/*
 * Robolectric tests of the home screen. Each test first walks through the splash to the home
 * activity with firstStartToHome. It then checks the blocks the home draws, taps its controls or
 * relaunches it under changed conditions. Tests that mark movie 104 as a favourite through
 * callBackend unmark it in a finally block, so the favourite list is as before for later tests.
 * Waits go through device.waitFor with a timeout in milliseconds, and screen checks go through
 * shows, findText and the home fragment's binding.
 */
package com.facebook.internal.hd.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.internal.hd.JobTestBase;
import com.facebook.internal.hd.ui.fragments.MainV5Fragment;
import com.flex.hd.movies2021.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import kmobile.library.base.MyApplication;
import launcher.Device;

public class MainActivityTest extends JobTestBase {

    @Test
    public void homeLoadsItsFiveBlocksAndPullToRefreshReloadsThem() throws Exception {
        MainActivity home = firstStartToHome();
        for (String label : HOME_BLOCKS) {
            assertTrue(label, shows(label));
        }
        // No favourite exists yet, so the favourites block must be absent before any refresh.
        assertFalse(shows("My favorites"));

        // This changes only the backend. The screen can show the new block only after the
        // pull-to-refresh reloads the blocks.
        callBackend("addFavorite", "{\"id\":\"104\",\"favorite\":true}");
        try {
            SwipeRefreshLayout swipe = homeFragment(home).mBinding.swipeRefreshLayout;
            pullDown(swipe);
            // All three must hold together: the new block, the five regular blocks still drawn,
            // and the spinner stopped. So a reload that is still running does not pass.
            assertTrue(device.waitFor(() -> shows("My favorites") && homeBlocksShown() && !swipe.isRefreshing(), 10000));
        } finally {
            callBackend("addFavorite", "{\"id\":\"104\",\"favorite\":false}");
        }
    }

    @Test
    public void offlineHomeShowsEachBlocksCachedCopy() throws Exception {
        firstStartToHome();
        // The app is closed before the favourite is added, so whatever the home kept from the
        // first start was taken with no favourite.
        device.close();
        callBackend("addFavorite", "{\"id\":\"104\",\"favorite\":true}");
        try {
            goOffline();
            device.launch();
            assertTrue(reaches(MainActivity.class));
            // Offline, the blocks can only come from what was kept on the first start.
            assertTrue(device.waitFor(this::homeBlocksShown, 10000));
            assertTrue(shows("Trending now"));
            // The favourite added after the first start is missing, which shows the blocks are the
            // kept copies and not a fresh answer.
            assertFalse(shows("My favorites"));
        } finally {
            callBackend("addFavorite", "{\"id\":\"104\",\"favorite\":false}");
        }
    }

    @Test
    public void genreChipOpensTheGroupListOfThatGenre() {
        MainActivity home = firstStartToHome();
        // The result of this wait is not checked. If the chip never shows, findText on the next
        // line returns null and the click throws.
        device.waitFor(() -> findText(homeFragment(home).mBinding.genres, "Comedy") != null, 10000);

        findText(homeFragment(home).mBinding.genres, "Comedy").performClick();

        assertTrue(reaches(MoreV5Activity.class));
        // The group list's title names the genre that was clicked.
        assertTrue(device.waitFor(() -> shows("Genre : Comedy"), 5000));
        assertTrue(device.waitFor(() -> shows("Rio After Midnight (2018)"), 10000));
    }

    @Test
    public void bellOpensTheNotificationList() {
        firstStartToHome();
        // Clicking btn2 on the home activity must start NotificationActivity.
        device.top().findViewById(R.id.btn2).performClick();
        assertTrue(reaches(NotificationActivity.class));
    }

    @Test
    public void homeShowsWhatTheConfigHolds() {
        firstStartToHome();
        assertTrue(shows("Pick of the week: Iron Meridian"));
        assertTrue(shows("Series HD"));
        assertTrue(shows("Music Box"));
        // The config's messages appear in dialogs, not in the activity's views, so the texts of
        // every dialog shown so far are gathered.
        List<String> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialogs.addAll(Device.texts(dialog.getWindow().getDecorView()));
        }
        assertTrue(dialogs.contains("New this week: fourteen movies from nine countries."));
        assertTrue(dialogs.contains("Watch TV series in our new app."));

        // the information banner follows the target messages of a fresh config
        device.close();
        device.launch();
        assertTrue(reaches(MainActivity.class));
        assertTrue(device.waitFor(() -> shows("Catalogue update"), 10000));
        tap("Catalogue update");
        // The last intent sent outside the app is the most recent one, and its data must be the
        // banner's link.
        assertEquals("https://movies.example/news", device.outside.get(device.outside.size() - 1).getDataString());
    }

    @Test
    public void backOpensTheRatingDialogUnlessLaterWasClickedOver20Times() {
        MainActivity home = firstStartToHome();
        // The first back press on home shows the rating dialog instead of finishing.
        device.back();
        assertTrue(shows("Enjoying the catalogue? Rate the app."));
        assertFalse(home.isFinishing());

        // 21 is above the 20 in the test name. The open dialog is dismissed so the next back press
        // reaches the activity.
        MyApplication.getSettingApp().getRatingApp().setCountClickedLater(21);
        ShadowDialog.getLatestDialog().dismiss();
        device.back();
        // Either state passes, since the activity may already be past finishing when it is
        // checked.
        assertTrue(home.isFinishing() || home.isDestroyed());
    }

    @Test
    public void launchExtrasRouteToNotificationsOrDownloads() {
        firstStartToHome();
        // NEW_TASK with CLEAR_TASK replaces the task, so each start begins with a fresh
        // MainActivity that reads the extra.
        device.start(new Intent(device.app, MainActivity.class).putExtra("EXTRA_GO_TO_PAGE", "PAGE_NOTIFICATION")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(reaches(NotificationActivity.class));

        device.start(new Intent(device.app, MainActivity.class).putExtra("EXTRA_GO_TO_PAGE", "PAGE_DOWNLOADING")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(reaches(DownloadActivity.class));
        // Two entries remain: the home and the downloads screen. The notification screen from the
        // first start was cleared.
        assertEquals(2, device.stack.size());
    }

    /**
     * Returns null when no fragment carries the "HOME_FRAGMENT" tag, and the cast lets that null
     * through.
     */
    private MainV5Fragment homeFragment(MainActivity home) {
        return (MainV5Fragment) home.getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT");
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly.
     * contentEquals compares any CharSequence, including styled text. Returns null when nothing
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
