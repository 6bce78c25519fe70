/*
 * Robolectric tests of the group list screen, MoreV5Activity, and of the favourites and recently
 * watched list screens opened from home. They cover the filter, sort and search controls, the "N
 * results" count and paging. Paging is checked by scrolling to the last loaded item on each poll
 * until the adapter holds the full count. A static depth-first find locates the list and popup
 * views by type.
 */
package com.facebook.internal.hd.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.JobTestBase;
import com.facebook.internal.hd.ui.activities.FavoriteMovieActivity;
import com.facebook.internal.hd.ui.activities.MoreV5Activity;
import com.facebook.internal.hd.ui.activities.RecentWatchMovieActivity;
import com.flex.hd.movies2021.R;

import java.util.List;

import org.junit.Test;

public class SearchV5FragmentTest extends JobTestBase {

    @Test
    public void filterNarrowsTheGroupList() {
        firstStartToHome();
        tap("Drama");
        assertTrue(reaches(MoreV5Activity.class));
        // Drama holds 5 movies before any filter.
        assertTrue(device.waitFor(() -> shows("5 results"), 5000));

        device.top().findViewById(R.id.filter).performClick();
        // Picks the year 2019 in the filter, and Apply narrows the list to the two 2019 dramas.
        tap("2019");
        tap("Apply");

        assertTrue(device.waitFor(() -> shows("2 results"), 5000));
        assertTrue(shows("The Silent Harbor (2019)"));
        assertTrue(shows("Berlin Static (2019)"));
    }

    @Test
    public void moreOnAHomeRowPagesThroughTheWholeGroup() {
        firstStartToHome();
        tap("More");
        assertTrue(reaches(MoreV5Activity.class));
        assertTrue(device.waitFor(() -> shows("14 results"), 5000));
        // the server answers 6 a page: the rest comes page by page as the list scrolls
        RecyclerView list = findList();
        // Each poll scrolls to the current last item, which lets the next page load. At 6 a page,
        // 14 takes three pages: 6, 6 and 2.
        assertTrue(device.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 14;
        }, 10000));
    }

    @Test
    public void searchButtonFindsTitlesFromTwoLetters() {
        firstStartToHome();
        // btn1 on home opens the group list with the search field, showing all 14 titles.
        device.top().findViewById(R.id.btn1).performClick();
        assertTrue(reaches(MoreV5Activity.class));
        assertTrue(device.waitFor(() -> shows("14 results"), 5000));

        EditText search = device.top().findViewById(R.id.search);
        // A single letter does not search, so after a second the count is still 14.
        search.setText("l");
        device.waitFor(() -> false, 1000);
        assertTrue(shows("14 results"));
        // Two letters start the search. "ll" matches only the two titles below.
        search.setText("ll");
        assertTrue(device.waitFor(() -> shows("2 results"), 5000));
        assertTrue(shows("The Hollow Pines (2016)"));
        assertTrue(shows("Monsoon Wedding Bells (2017)"));
    }

    @Test
    public void sortReordersTheGroupList() {
        firstStartToHome();
        tap("Drama");
        // The default sort is Newest, so the 2019 title comes before the 2018 one.
        assertTrue(device.waitFor(() -> shows("Sorted by Newest"), 5000));
        assertTrue(before("The Silent Harbor (2019)", "Lanterns of Kyoto (2018)"));

        device.top().findViewById(R.id.btn_sort).performClick();
        // The sort menu opens as a popup window, so its ListView is found in the popup's content.
        ListView menu = find(shadowOf(device.app).getLatestPopupWindow().getContentView(), ListView.class);
        // Finds the index of the Title item. If it is missing, the loop runs past the end and
        // getItem throws.
        int title = 0;
        while (!"Title".equals(((MenuItem) menu.getAdapter().getItem(title)).getTitle().toString())) {
            title++;
        }
        // A null view is passed because only the position is used to pick the item.
        menu.performItemClick(null, title, 0);

        assertTrue(device.waitFor(() -> shows("Sorted by Title"), 5000));
        // Sorted by title, "Lanterns" comes before "The Silent".
        assertTrue(before("Lanterns of Kyoto (2018)", "The Silent Harbor (2019)"));
    }

    @Test
    public void moreOnMyFavouritesPagesTheListThatFollowsTheDetail() throws Exception {
        // Seven favourites, ids 101 to 107, are added before the start so home shows the
        // favourites block.
        for (int id = 101; id <= 107; id++) {
            callBackend("addFavorite", "{\"id\":\"" + id + "\",\"favorite\":true}");
        }
        firstStartToHome();
        moreOf("favorite");
        assertTrue(reaches(FavoriteMovieActivity.class));
        assertTrue(shows("My favourites"));
        scrollUntil(7);

        tap("Iron Meridian (2020)");
        assertTrue(device.waitFor(() -> shows("Favourited"), 5000));
        tap("Favourited");
        assertTrue(device.waitFor(() -> shows("Favourite"), 5000));
        device.back();
        assertTrue(reaches(FavoriteMovieActivity.class));
        // After unfavouriting in the detail, the list reloads to 6 and drops Iron Meridian.
        assertEquals(6, findList().getAdapter().getItemCount());
        assertFalse(shows("Iron Meridian (2020)"));
    }

    @Test
    public void moreOnContinueWatchingListsTheRecentlyWatched() throws Exception {
        for (int id = 101; id <= 107; id++) {
            // Each movie is saved as watched up to 60 of 600, so it counts as recently watched.
            callBackend("addHistory", "{\"movieId\":\"" + id + "\",\"lastPosition\":60,\"total\":600}");
        }
        firstStartToHome();
        moreOf("recent");
        assertTrue(reaches(RecentWatchMovieActivity.class));
        assertTrue(shows("Recently watched"));
        scrollUntil(7);
    }

    /**
     * Finds the home block by its view tag and clicks the more button inside it, then lets the new
     * screen start.
     */
    private void moreOf(String block) {
        device.top().getWindow().getDecorView().findViewWithTag(block).findViewById(R.id.more).performClick();
        device.step();
    }

    /**
     * Same paging loop as above. It fails when the count does not reach the given number within 10
     * seconds.
     */
    private void scrollUntil(int count) {
        RecyclerView list = findList();
        assertTrue(device.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == count;
        }, 10000));
    }

    /**
     * Both titles must be on screen in that order. If second is missing, indexOf gives -1 and the
     * result is false.
     */
    private boolean before(String first, String second) {
        List<String> texts = device.texts();
        return texts.contains(first) && texts.indexOf(first) < texts.indexOf(second);
    }

    private RecyclerView findList() {
        return find(device.top().findViewById(R.id.layout_recycler_view), RecyclerView.class);
    }

    /**
     * Returns the first view of the given type found depth-first, starting with the view itself,
     * or null when there is none.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
