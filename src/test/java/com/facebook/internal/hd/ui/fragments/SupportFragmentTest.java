/*
 * Opens the side menu from home and checks where its entries lead: other screens, the store and
 * system settings (read back from the intents recorded in device.outside), the saved notification
 * setting, and the remove-ads purchase. Every test begins with openMenu. Purchases are counted
 * from the backend's records before and after an action, so a test asserts on the change rather
 * than on a total.
 */
package com.facebook.internal.hd.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.hd.JobTestBase;
import com.facebook.internal.hd.billing.MyBillingProcessor;
import com.facebook.internal.hd.eventbus.ClickedOnBillingDisabledAdEventBus;
import com.facebook.internal.hd.ui.activities.FavoriteMovieActivity;
import com.facebook.internal.hd.ui.activities.MainActivity;
import com.facebook.internal.hd.ui.activities.NewAppActivity;
import com.facebook.internal.hd.ui.activities.SettingActivity;
import com.flex.hd.movies2021.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import kmobile.library.model.SettingApp;

public class SupportFragmentTest extends JobTestBase {

    /** Home, then the menu drawer. */
    private MainActivity openMenu() {
        MainActivity home = firstStartToHome();
        openMenu(home.findViewById(R.id.drawer_layout));
        return home;
    }

    /**
     * The last intent recorded in device.outside, as a URI string; with nothing recorded the index
     * is -1 and the get fails.
     */
    private String lastOutside() {
        return device.outside.get(device.outside.size() - 1).toUri(0);
    }

    @Test
    public void menuTilesOpenAScreenAndTheStore() {
        MainActivity home = openMenu();
        TextView title = home.findViewById(kmobile.library.R.id.kmobile_tile_title);
        // Tile titles must be dark: Color.luminance runs from 0 to 1, with black text giving 0, so
        // anything under 0.3 passes.
        assertTrue(Color.luminance(title.getCurrentTextColor()) < 0.3);

        tap("My favourites");
        assertTrue(reaches(FavoriteMovieActivity.class));
        device.back();
        assertTrue(reaches(MainActivity.class));
        tap("Rate this app");
        assertTrue(lastOutside().startsWith("market://details?id=com.flex.hd.movies2021"));
    }

    @Test
    public void settingsSwitchSavesAndAsksWhenTheSystemBlocksNotifications() {
        openMenu();
        tap("Settings");
        assertTrue(reaches(SettingActivity.class));
        tap("System permissions");
        // Checked with contains rather than startsWith, since toUri(0) writes the action inside an
        // #Intent; section that follows any data part of the URI.
        assertTrue(lastOutside().contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));

        View toggle = ((ViewGroup) device.top().findViewById(kmobile.library.R.id.kmobile_tile_action)).getChildAt(0);
        toggle.performClick();
        device.step();
        assertFalse(SettingApp.loadFromCache(device.app).isEnabledNotification());

        // With notifications blocked through Robolectric's NotificationManager shadow, the next
        // click must show a prompt and keep the setting off instead of turning it back on.
        shadowOf(device.app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        toggle.performClick();
        device.step();
        assertTrue(shows("Notifications are off"));
        assertFalse(SettingApp.loadFromCache(device.app).isEnabledNotification());
    }

    @Test
    public void aboutShowsTheVersionAndTheConfigText() {
        openMenu();
        tap("About");
        assertTrue(shows("Version 1.0"));
        assertTrue(device.texts().stream().anyMatch(s -> s.contains("A catalogue served by the local backend stand-in.")));
    }

    @Test
    public void moreAppsGoToTheStore() {
        openMenu();
        tap("More apps");
        assertTrue(reaches(NewAppActivity.class));
        tap("Music Box");
        assertTrue(lastOutside().startsWith("market://details?id=com.flex.hd.music"));
    }

    @Test
    public void removeAdsStaysUnpaidUntilAPurchaseIsMade() {
        MainActivity home = openMenu();
        View banner = home.findViewById(R.id.ad_banner_view_bottom);
        // Taken before the tap, which on its own must add no purchased record.
        long purchases = purchases();
        tap("Remove ads");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(shows("Remove ads"));
        assertEquals(purchases, purchases());

        // The product the tap posted to home, bought by the test's own call.
        ClickedOnBillingDisabledAdEventBus clicked = EventBus.getDefault().getStickyEvent(ClickedOnBillingDisabledAdEventBus.class);
        // Completes the purchase directly with the product the sticky event carries; if the tap
        // posted no such event, clicked is null and this line throws.
        new MyBillingProcessor().onPurchased(home, "disabledAd", clicked.getProduct());
        // The backend record can arrive later, so the count is polled for up to 5000 ms before the
        // banner is checked.
        assertTrue(device.waitFor(() -> purchases() == purchases + 1, 5000));
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(shows("Remove ads"));
    }

    private long purchases() {
        // A record with no kind field makes get return null, and this line then throws.
        return backend.records().stream().filter(r -> r.get("kind").getAsString().equals("purchased")).count();
    }
}
