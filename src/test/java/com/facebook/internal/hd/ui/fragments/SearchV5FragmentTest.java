package com.facebook.internal.hd.ui.fragments;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.JobTestBase;
import com.facebook.internal.hd.ui.activities.MoreV5Activity;
import com.flex.hd.movies2021.R;

import org.junit.Test;

public class SearchV5FragmentTest extends JobTestBase {

    @Test
    public void filterNarrowsTheGroupList() {
        firstStartToHome();
        tap("Drama");
        assertTrue(reaches(MoreV5Activity.class));
        assertTrue(device.waitFor(() -> shows("5 results"), 5000));

        device.top().findViewById(R.id.filter).performClick();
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
        assertTrue(device.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 14;
        }, 10000));
    }

    private RecyclerView findList() {
        return find(device.top().findViewById(R.id.layout_recycler_view));
    }

    private static RecyclerView find(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
