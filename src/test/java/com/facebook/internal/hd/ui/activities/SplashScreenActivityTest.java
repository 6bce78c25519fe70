/*
 * Robolectric tests of the splash screen. On a first start it shows the terms, and the Start
 * button loads the config and opens home. Offline, the googleReview flag or a generic emulator
 * fingerprint keep the user on the splash with the splash-ready flag false. A later start moves on
 * by itself and refreshes the config, and deep links route through the splash to a movie's detail.
 * The splash-ready flag in MyApplication's settings is the state these tests check, since home
 * sends the user back to the splash while it is false. Tests that edit the backend's config
 * restore it in a finally block.
 */
package com.facebook.internal.hd.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.internal.hd.JobTestBase;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.fragments.MainV5Fragment;
import com.flex.hd.movies2021.R;
import com.facebook.internal.hd.network.model.Movix;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import kmobile.library.base.MyApplication;
import kmobile.library.realm.RealmDAO;
import kmobile.library.ui.fragments.WebViewDialogFragment;

public class SplashScreenActivityTest extends JobTestBase {

    @Test
    public void firstStartShowsTermsThenStartLoadsConfigAndOpensHome() {
        device.launch();
        assertTrue(device.top() instanceof SplashScreenActivity);
        assertTrue(shows("By tapping Start you agree to the Terms of Service of Movies HD."));
        assertTrue(shows("Terms of Service"));
        // The ready flag stays false until Start has loaded the config.
        assertFalse(MyApplication.getSettingApp().isSplashScreenReady());

        device.top().findViewById(R.id.btn_start).performClick();

        assertTrue(reaches(MainActivity.class));
        assertNotNull(((FragmentActivity) device.top()).getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT"));
        assertTrue(((FragmentActivity) device.top()).getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT") instanceof MainV5Fragment);
        assertTrue(MyApplication.getSettingApp().isSplashScreenReady());
        // Checks that the loaded config and Config.reload agree on the rating message.
        assertEquals(Config.getInstance().getApp().getMsgRating(), Config.reload().getApp().getMsgRating());
    }

    @Test
    public void offlineStartOnlyShowsTheNoInternetNotice() {
        goOffline();
        device.launch();
        device.top().findViewById(R.id.btn_start).performClick();
        // The condition never holds, so this only lets 1500 ms pass, giving any late navigation
        // time to happen.
        device.waitFor(() -> false, 1500);

        assertEquals("No internet connection. Check your network and try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof SplashScreenActivity);
        // A null instance means Start loaded no config while offline.
        assertNull(Config.getInstance());
    }

    @Test
    public void googleReviewConfigKeepsTheUserOnTheSplash() {
        // Edits the backend's config object in place. The finally block sets the flag back so
        // later tests get the normal config.
        JsonObject app = backend.config().getAsJsonObject("app");
        app.addProperty("googleReview", true);
        try {
            device.launch();
            device.top().findViewById(R.id.btn_start).performClick();
            device.waitFor(() -> shows("The app is under maintenance right now. Please come back a little later."), 10000);

            assertTrue(shows("The app is under maintenance right now. Please come back a little later."));
            // Two more seconds pass to show the splash does not move on after the message.
            device.waitFor(() -> false, 2000);
            assertTrue(device.top() instanceof SplashScreenActivity);
            assertFalse(MyApplication.getSettingApp().isSplashScreenReady());
        } finally {
            app.addProperty("googleReview", false);
        }
    }

    @Test
    public void unsupportedDeviceKeepsTheUserOnTheSplash() {
        // Sets a generic emulator build fingerprint. With it, the Start flow shows the same
        // maintenance message as googleReview and stays on the splash.
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:11/RSR1.201013.001/6903271:userdebug/test-keys");
        device.launch();
        device.top().findViewById(R.id.btn_start).performClick();
        device.waitFor(() -> shows("The app is under maintenance right now. Please come back a little later."), 10000);

        device.waitFor(() -> false, 2000);
        assertTrue(device.top() instanceof SplashScreenActivity);
        assertFalse(MyApplication.getSettingApp().isSplashScreenReady());
    }

    @Test
    public void laterStartOpensHomeByItselfAndRefreshesTheConfig() {
        firstStartToHome();
        device.close();
        backend.config().getAsJsonObject("app").addProperty("msgRating", "Rate us today");
        try {
            device.launch();
            // The splash shows first, then moves on to home with no click on Start.
            assertTrue(device.top() instanceof SplashScreenActivity);
            assertTrue(reaches(MainActivity.class));
            // The config refresh can finish after home has opened, so the check waits for the new
            // message.
            device.waitFor(() -> "Rate us today".equals(Config.getInstance().getApp().getMsgRating()), 5000);
            assertEquals("Rate us today", Config.getInstance().getApp().getMsgRating());
        } finally {
            backend.config().getAsJsonObject("app").addProperty("msgRating", "Enjoying the catalogue? Rate the app.");
        }
    }

    @Test
    public void homeSendsTheUserBackToTheSplashWhileNotReady() {
        firstStartToHome();
        device.close();
        // Clears the ready flag and saves it with saveToCache, so the next start reads false.
        MyApplication.getSettingApp().setSplashScreenReady(false).saveToCache(device.app);

        device.start(new Intent(device.app, MainActivity.class));
        assertTrue(reaches(SplashScreenActivity.class));
        // One entry means home closed itself and only the splash is left.
        assertEquals(1, device.stack.size());
    }

    @Test
    public void termsLinkOpensTheTermsPageOnlyWhenOnline() {
        device.launch();
        goOffline();
        device.top().findViewById(R.id.btn_terms_service).performClick();
        assertEquals("No internet connection. Check your network and try again.", ShadowToast.getTextOfLatestToast());
        // Offline, the link only shows the toast and no terms dialog is added.
        assertNull(findTerms());

        goOnline();
        device.top().findViewById(R.id.btn_terms_service).performClick();
        // Lets the pending dialog fragment show before it is looked up.
        device.step();
        WebViewDialogFragment terms = findTerms();
        assertNotNull(terms);
        WebView web = findWebView(terms.getDialog().getWindow().getDecorView());
        // The dialog's WebView must have loaded the URL from R.string.url_term.
        assertEquals(device.app.getString(R.string.url_term), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void deepLinkOpensTheDetailOfAMovieInTheLocalTable() throws Exception {
        firstStartToHome();
        device.close();
        // a movie opened before is in the local table, as the detail screen saves it
        JsonObject answer = JsonParser.parseString(callBackend("detailV5", "{\"id\":\"103\"}")).getAsJsonObject();
        // The detail answer's data member is parsed with the app's Gson and stored in the local
        // Realm table as a MovixSearchRealm.
        Movix movix = MyApplication.getGson().fromJson(answer.get("data"), Movix.class);
        new RealmDAO<>(MovixSearchRealm.class).saveOrUpdate(new MovixSearchRealm(movix));

        // The deep link's last path part is the movie id.
        device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/103")));
        assertTrue(device.top() instanceof SplashScreenActivity);
        assertTrue(reaches(DetailActivity.class));
        // startsWith is used because the title line may carry more after the name. On failure, the
        // message lists the screen's texts.
        assertTrue(device.texts().toString(), device.waitFor(() -> device.texts().stream().anyMatch(t -> t.startsWith("Iron Meridian")), 5000));

        device.close();
        // For id 999 the flow lands on home and, after 1500 ms, is still there, so no detail
        // screen opens later.
        device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/999")));
        assertTrue(reaches(MainActivity.class));
        device.waitFor(() -> false, 1500);
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void deepLinkFetchesAMovieMissingFromTheLocalTable() {
        firstStartToHome();
        device.close();
        // Id 104 is not in the local table, so the detail must come from the backend.
        assertNull(new RealmDAO<>(MovixSearchRealm.class).findById("104"));

        device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/104")));
        assertTrue(reaches(DetailActivity.class));
        assertTrue(device.waitFor(() -> device.texts().stream().anyMatch(t -> t.startsWith("Lanterns of Kyoto")), 5000));
    }

    /**
     * The terms dialog is tagged with its simple class name. Returns null when it is not shown.
     */
    private WebViewDialogFragment findTerms() {
        return (WebViewDialogFragment) ((FragmentActivity) device.top()).getSupportFragmentManager()
                .findFragmentByTag(WebViewDialogFragment.class.getSimpleName());
    }

    /**
     * Depth-first search for the first WebView in the tree. Returns null when there is none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
