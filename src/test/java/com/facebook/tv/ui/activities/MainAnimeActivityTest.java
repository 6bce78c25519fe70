/*
 * Checks two ways into series content beyond the home: the menu's favourites list, seeded on the
 * server before launch, and a movie deep link opened after the app is closed.
 */
package com.facebook.tv.ui.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.facebook.internal.hd.ui.activities.DetailActivity;
import com.facebook.tv.SeriesTestBase;
import com.flex.hd.movies2021.R;

import org.junit.Test;

public class MainAnimeActivityTest extends SeriesTestBase {

    @Test
    public void menuMyFavouritesListsTheSeriesFavouritedOnTheServer() throws Exception {
        // Seeded before the first start, so the list can only have come from the server.
        callBackend("addFavorite", "{\"id\":\"s3\",\"favorite\":true}");
        MainAnimeActivity home = firstStartToSeriesHome();
        openMenu(home.findViewById(R.id.drawer_layout));
        tap("My favourites");
        assertTrue(reaches(FavoriteAnimeActivity.class));
        assertTrue(device.waitFor(() -> shows("Starfall Academy"), 5000));
    }

    @Test
    public void deepLinkToAMovieNotStoredOpensItsDetail() {
        firstStartToSeriesHome();
        // Closed first, so the link starts the app anew instead of reaching the open home.
        device.close();
        device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/102")));
        assertTrue(reaches(DetailActivity.class));
        // the server's detail (its content) and related row
        assertTrue(device.waitFor(() -> shows("Related to Paper Rockets")
                && device.texts().stream().anyMatch(t -> t.startsWith("Two brothers enter a school science fair")), 5000));
    }
}
