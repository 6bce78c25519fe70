/*
 * Robolectric tests of the movie detail screen reached by tapping a home tile. They cover playing
 * through the data-cost warning and the player chooser into the native or web player, toggling the
 * favourite against the server, reporting, sharing, adding to the calendar, the trailer sheet and
 * the poster preview. Helpers open a tile, walk the play steps and read the intents the app sent
 * outside through device.outside. Many tests start with openIronMeridian, which waits for the
 * related row so the detail answer is in before anything is clicked.
 */
package com.facebook.internal.hd.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.JobTestBase;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.network.model.Trailer;
import com.facebook.internal.hd.ui.activities.DetailActivity;
import com.facebook.internal.hd.ui.activities.MainActivity;
import com.facebook.internal.hd.ui.activities.PreviewImageActivity;
import com.flex.hd.movies2021.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import kmobile.exoplayerview.activity.ExoVideoViewActivity;
import kmobile.library.realm.RealmDAO;
import kmobile.library.utils.FrescoUtil;
import kmobile.library.ui.activities.PlayerWebViewActivity;

public class DetailV5FragmentTest extends JobTestBase {

    private void openIronMeridian() {
        open("Iron Meridian (2020)");
        // the detail answer is in when its related row shows
        assertTrue(device.waitFor(() -> shows("Related to Iron Meridian"), 5000));
    }

    /**
     * Starts from a fresh first start and taps the home tile whose text is the given title.
     */
    private void open(String tile) {
        firstStartToHome();
        tap(tile);
        assertTrue(reaches(DetailActivity.class));
    }

    /** Play, past the one-time data-cost warning, then Play in the player chooser. */
    private void playFromChooser() {
        device.top().findViewById(R.id.play).performClick();
        tap("Got it");
        device.top().findViewById(R.id.play).performClick();
        tap("Play");
    }

    /**
     * Waits for the web player and returns the url extra it was started with.
     */
    private String webPlayerUrl() {
        assertTrue(reaches(PlayerWebViewActivity.class));
        return device.top().getIntent().getStringExtra("url");
    }

    /**
     * Takes the most recent intent sent outside the app and checks its action. It throws
     * IndexOutOfBoundsException if nothing was sent.
     */
    private Intent sharedOutside(String action) {
        Intent last = device.outside.get(device.outside.size() - 1);
        assertEquals(action, last.getAction());
        return last;
    }

    @Test
    public void playOnMobileDataWarnsOnceThenPlaysInTheNativePlayerAndSavesHistory() throws Exception {
        openIronMeridian();
        // The first Play shows only the one-time data-cost warning.
        device.top().findViewById(R.id.play).performClick();
        assertTrue(device.waitFor(() -> shows("Got it"), 5000));
        tap("Got it");

        // The warning is not shown again, so this Play opens the chooser, which offers Cast and
        // Play.
        device.top().findViewById(R.id.play).performClick();
        assertTrue(device.waitFor(() -> shows("Cast"), 5000));
        tap("Play");
        assertTrue(reaches(ExoVideoViewActivity.class));
        // The player's title has two spaces between the name and the quality.
        assertTrue(shows("Iron Meridian  1080p"));

        device.back();
        assertTrue(reaches(DetailActivity.class));
        // History is saved on the way back from the player, so the backend's history must come to
        // list movie 103.
        assertTrue(device.waitFor(() -> history().contains("\"id\":\"103\""), 5000));
    }

    @Test
    public void favouriteButtonFollowsTheServer() throws Exception {
        openIronMeridian();
        tap("Favourite");
        assertTrue(device.waitFor(() -> shows("Favourited"), 5000));
        // The server's favourite list, not just the button, must now hold 103.
        assertTrue(callBackend("getFavorite", "{}").contains("\"id\":\"103\""));

        goOffline();
        // Recreates the top activity while offline. The button still reads Favourited after this,
        // so the state shown does not need a live answer.
        device.stack.get(device.stack.size() - 1).recreate();
        assertTrue(device.waitFor(() -> shows("Favourited"), 5000));
        goOnline();

        // Back online, tapping again removes the favourite, and the server list no longer has 103.
        tap("Favourited");
        assertTrue(device.waitFor(() -> shows("Favourite"), 5000));
        assertFalse(callBackend("getFavorite", "{}").contains("\"id\":\"103\""));
    }

    @Test
    public void reportFromTheMoreSheetIsSent() {
        openIronMeridian();
        tap("More");
        tap("Report a problem");
        tap("Send report");
        // Waits for any toast first, then checks it is the report confirmation.
        assertTrue(device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("Thanks! Your report was sent and we will check this movie.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneWebPlayerOpensDirectlyWithTheUrlConfigApplied() {
        open("Deep Field (2015)");
        playFromChooser();
        // With only one web player, no server list appears after Play. The opened url has player
        // index 0 and autoplay=1.
        assertEquals("http://127.0.0.1:" + backend.getPort() + "/web/109/0?autoplay=1", webPlayerUrl());
    }

    @Test
    public void severalWebPlayersOpenThePickedOne() {
        open("The Last Ferry (2016)");
        playFromChooser();
        // With several web players a server list appears. Server B is index 1 in the url.
        tap("Server B");
        assertTrue(webPlayerUrl().endsWith("/web/113/1?autoplay=1"));
    }

    @Test
    public void cinemaxPlayersAreLookedUpAndPlayed() {
        open("Lanterns of Kyoto (2018)");
        playFromChooser();
        // These players end in the native player, not the web one.
        assertTrue(reaches(ExoVideoViewActivity.class));
        assertTrue(shows("Lanterns of Kyoto  1080p"));
    }

    @Test
    public void noPlayerShowsTheServersMessage() {
        open("The Hollow Pines (2016)");
        // playFromChooser is not used here because no chooser appears. The second Play shows the
        // message instead.
        device.top().findViewById(R.id.play).performClick();
        tap("Got it");
        device.top().findViewById(R.id.play).performClick();
        assertTrue(device.waitFor(() -> shows("No player is available for this movie right now."), 5000));
    }

    @Test
    public void shareAndAddToCalendarSendTheLink() {
        openIronMeridian();
        // The shared link is built from the backend's port and the movie id.
        String link = "http://127.0.0.1:" + backend.getPort() + "/movix/103";
        tap("Share");
        // Share sends a chooser, and the real send intent rides in its EXTRA_INTENT. Its text is
        // the name, a newline, and the link.
        Intent shared = sharedOutside(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Iron Meridian\n" + link, shared.getStringExtra(Intent.EXTRA_TEXT));

        tap("More");
        tap("Add to calendar");
        // The calendar entry is an ACTION_EDIT intent whose title extra is the name with year, a
        // blank line, then the link.
        assertEquals("Iron Meridian (2020)\n\n" + link, sharedOutside(Intent.ACTION_EDIT).getStringExtra("title"));
    }

    @Test
    public void longPressAddsTheMovieToLocalFavourites() {
        openIronMeridian();
        device.back();
        assertTrue(reaches(MainActivity.class));
        longPress("Iron Meridian (2020)");
        tap("Add to favourites");
        assertEquals("Added to your favourites", ShadowToast.getTextOfLatestToast());
        // The favourite is stored in the local Realm row, not on the backend.
        assertTrue(new RealmDAO<>(MovixSearchRealm.class).findById("103").isFavorite());
    }

    @Test
    public void aTrailerOpensInTheTrailerSheet() {
        openIronMeridian();
        trailers().getChildAt(0).performClick();
        // Lets the trailer sheet's fragment show before it is looked up.
        device.step();
        Fragment sheet = ((FragmentActivity) device.top()).getSupportFragmentManager().findFragmentByTag("TrailerFragment");
        // The sheet is tagged TrailerFragment and gets the clicked trailer under the "Trailer"
        // argument.
        assertEquals("IrM3r1d1anT", ((Trailer) sheet.getArguments().getSerializable("Trailer")).getId());
    }

    @Test
    public void posterPreviewSavesAfterTheStoragePermissionAndShares() {
        openIronMeridian();
        // Called only to wait until the movie database has answered, before the poster is clicked.
        trailers();
        device.top().findViewById(R.id.card_poster).performClick();
        assertTrue(reaches(PreviewImageActivity.class));
        device.top().findViewById(R.id.btn_share).performClick();
        device.step();
        assertEquals("Iron Meridian\nhttp://127.0.0.1:" + backend.getPort() + "/movix/103",
                ((Intent) sharedOutside(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Save takes the poster from the image cache, once the preview has fetched it
        String url = "http://127.0.0.1:" + backend.getPort() + "/t/p/original/103-poster-1.png";
        assertTrue(device.waitFor(() -> FrescoUtil.getBitmapFromCache(url) != null, 5000));
        device.top().findViewById(R.id.btn_download).performClick();
        device.step();
        // The permission request is answered by hand. The asked permissions are granted on the
        // app, and the result is sent back with 0, which is PackageManager.PERMISSION_GRANTED, for
        // each of the two entries.
        ShadowActivity.PermissionsRequest asked = shadowOf(device.top()).getLastRequestedPermission();
        shadowOf(device.app).grantPermissions(asked.requestedPermissions);
        device.top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        assertEquals("Image saved to your gallery as Iron Meridian - 103-poster-1.png", ShadowToast.getTextOfLatestToast());
    }

    /** The trailer list, once the movie database has answered with the trailers and images. */
    private RecyclerView trailers() {
        // The list sits inside the view with id trailer, so it is looked up in two steps.
        RecyclerView trailers = device.top().findViewById(R.id.trailer).findViewById(R.id.recycler_view);
        assertTrue(device.waitFor(() -> trailers.getChildCount() > 0, 5000));
        return trailers;
    }

    /**
     * Wraps IOException in an unchecked exception so the call can sit inside a waitFor lambda.
     */
    private String history() {
        try {
            return callBackend("getHistory", "{}");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
