/*
 * Tests the series search and group list screens against the server's nine series: paging through
 * a home row's More list, text search by title or keyword, and the filter sheet. openSearch
 * reaches the search screen from the series home and waits for the unfiltered total of 9 before
 * each search test begins.
 */
package com.facebook.tv.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.tv.SeriesTestBase;
import com.facebook.tv.ui.activities.MoreAnimeActivity;
import com.facebook.tv.ui.activities.SearchAnimeActivity;
import com.flex.hd.movies2021.R;

import org.junit.Test;

public class SearchAnimeFragmentTest extends SeriesTestBase {

    @Test
    public void moreOnAHomeRowPagesThroughTheWholeGroup() {
        firstStartToSeriesHome();
        tap("More");
        assertTrue(reaches(MoreAnimeActivity.class));
        assertTrue(device.waitFor(() -> shows("9 results"), 5000));
        assertTrue(shows("Popular series"));
        // the server answers 4 a page: the rest comes page by page as the list scrolls
        ViewGroup helper = device.top().findViewById(R.id.layout_recycler_view);
        // the list helper holds a pull-to-refresh spinner and the list
        ViewGroup swipe = (ViewGroup) helper.getChildAt(0);
        RecyclerView list = (RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1);
        // Each poll scrolls to the last loaded item so the next page is asked for; at 4 a page the
        // count goes 4, 8, then 9, so several polls are needed within the 10 s.
        assertTrue(device.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 9;
        }, 10000));
    }

    @Test
    public void textSearchFindsTitlesAndKeywords() {
        openSearch();
        ((EditText) device.top().findViewById(R.id.search)).setText("dragons");
        assertTrue(device.waitFor(() -> shows("2 results"), 5000));
        assertTrue(shows("Ember Knights"));
        assertTrue(shows("Lanterns of Yume"));

        ((EditText) device.top().findViewById(R.id.search)).setText("snow");
        // The count line reads "1 results", with no singular form.
        assertTrue(device.waitFor(() -> shows("1 results"), 5000));
        assertTrue(shows("Snowline Relay"));
    }

    @Test
    public void filterSheetNarrowsTheSearch() {
        openSearch();
        device.top().findViewById(R.id.filter).performClick();
        tap("Completed");
        tap("Fantasy");
        // Completed and Fantasy together must leave two series; Ember Knights, which the text
        // search finds for dragons, is not among them.
        tap("Apply");

        assertTrue(device.waitFor(() -> shows("2 results"), 5000));
        assertTrue(shows("The Clockwork Fox"));
        assertTrue(shows("Lanterns of Yume"));
        assertFalse(shows("Ember Knights"));
    }

    private void openSearch() {
        firstStartToSeriesHome();
        device.top().findViewById(R.id.btn_search).performClick();
        assertTrue(reaches(SearchAnimeActivity.class));
        assertTrue(device.waitFor(() -> shows("9 results"), 5000));
    }
}
