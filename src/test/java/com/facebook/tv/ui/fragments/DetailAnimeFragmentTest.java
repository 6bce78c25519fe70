/*
 * Tests the series detail screen opened from the series home: a chip leading to its group list, an
 * episode played and then resumed from the position saved on the server, favouriting on and off,
 * and the recently watched row. Helpers open the detail, pick an episode from a group's dialog and
 * press More on a tagged home row. detailFromServer asks the backend directly, so checks see what
 * the app stored there rather than what it shows.
 */
package com.facebook.tv.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.tv.SeriesTestBase;
import com.facebook.tv.ui.activities.DetailAnimeActivity;
import com.facebook.tv.ui.activities.FavoriteAnimeActivity;
import com.facebook.tv.ui.activities.MainAnimeActivity;
import com.facebook.tv.ui.activities.MoreAnimeActivity;
import com.facebook.tv.ui.activities.RecentWatchAnimeActivity;
import com.flex.hd.movies2021.R;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import kmobile.exoplayerview.activity.ExoVideoViewActivity;
import kmobile.exoplayerview.model.VideoItem;

public class DetailAnimeFragmentTest extends SeriesTestBase {

    /** From the series home; the server's detail is in when its episode groups show. */
    private void openEmberKnights() {
        firstStartToSeriesHome();
        tap("Ember Knights");
        assertTrue(reaches(DetailAnimeActivity.class));
        assertTrue(device.waitFor(() -> shows("13-24"), 5000));
    }

    /** Taps the group's chip, then the episode on this row of the group's list; the player opens. */
    private void playEpisode(String group, int row) {
        tap(group);
        // The group tap is expected to open an AlertDialog, read back as the latest dialog
        // Robolectric recorded; any other dialog type fails the cast.
        ListView episodes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // row is passed as both position and id, with no row view.
        episodes.performItemClick(null, row, row);
        assertTrue(reaches(ExoVideoViewActivity.class));
    }

    /** Taps More on the home row with this key. */
    private void moreOnHomeRow(String key) {
        assertTrue(reaches(MainAnimeActivity.class));
        // Rows are found by view tag and waited for, since they may appear after the home has
        // loaded.
        assertTrue(device.waitFor(() -> device.top().getWindow().getDecorView().findViewWithTag(key).isShown(), 5000));
        device.top().getWindow().getDecorView().findViewWithTag(key).findViewById(R.id.more).performClick();
    }

    @Test
    public void aChipOfTheDetailOpensItsGroupList() {
        openEmberKnights();
        tap("Studio Kaze");
        assertTrue(reaches(MoreAnimeActivity.class));
        assertTrue(device.waitFor(() -> shows("3 results"), 5000));
        assertTrue(shows("Studios : Studio Kaze"));
        assertTrue(shows("Starfall Academy"));
    }

    @Test
    public void anEpisodePlaysAndResumesWhereItWasLeft() throws Exception {
        openEmberKnights();
        playEpisode("13-24", 0);
        assertTrue(shows("Ember Knights [ep:13]  720p"));
        // Read from the activity's private player field by reflection, so renaming that field
        // breaks the test.
        Player player = ReflectionHelpers.getField(device.top(), "player");
        // More than 500 ms played gives a position worth saving.
        assertTrue(device.waitFor(() -> player.getCurrentPosition() > 500, 10000));
        device.back();
        assertTrue(reaches(DetailAnimeActivity.class));
        // Leaving the player must store episode 13's position on the server under lastPositions.
        assertTrue(device.waitFor(() -> detailFromServer().contains("\"lastPositions\":{\"13\":"), 5000));

        playEpisode("13-24", 0);
        // The player activity's static videoItem, read right after it opens, holds the position
        // playback resumes from.
        long resumed = ReflectionHelpers.<VideoItem>getStaticField(ExoVideoViewActivity.class, "videoItem").getLastPosition();
        assertTrue(resumed > 500);
        // That value must match the one stored for episode 13, so the resume came from the server.
        assertTrue(detailFromServer().contains("\"13\":" + resumed));
    }

    @Test
    public void favouriteOnAndOffWithTheFavouritesListFollowing() {
        openEmberKnights();
        tap("Favourite");
        assertTrue(device.waitFor(() -> shows("Favourited"), 5000));
        device.back();
        moreOnHomeRow("favorite");
        assertTrue(reaches(FavoriteAnimeActivity.class));
        assertTrue(device.waitFor(() -> shows("Ember Knights"), 5000));

        tap("Ember Knights");
        assertTrue(reaches(DetailAnimeActivity.class));
        assertTrue(device.waitFor(() -> shows("13-24"), 5000));
        tap("Favourited");
        assertTrue(device.waitFor(() -> shows("Favourite"), 5000));
        device.back();
        assertTrue(reaches(FavoriteAnimeActivity.class));
        // Back from the detail lands on the same favourites list, which must have dropped the
        // series.
        assertFalse(shows("Ember Knights"));
    }

    @Test
    public void aPlayedSeriesIsRecentlyWatched() {
        openEmberKnights();
        playEpisode("1-12", 0);
        device.back();
        assertTrue(reaches(DetailAnimeActivity.class));
        device.back();
        moreOnHomeRow("recent");
        assertTrue(reaches(RecentWatchAnimeActivity.class));
        assertTrue(device.waitFor(() -> shows("Ember Knights"), 5000));
    }

    private String detailFromServer() {
        try {
            return callBackend("detailTvSeries", "{\"id\":\"s1\"}");
        } catch (java.io.IOException e) {
            // Wraps the checked IOException so the helper can be called inside waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }
}
