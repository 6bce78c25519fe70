/*
 * Checks that a first start reaches the series home with its section titles and sample series
 * shown, the personal rows hidden, and five blocks in TvSeriesHome's cache.
 */
package com.facebook.tv.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.tv.SeriesTestBase;
import com.facebook.tv.network.model.TvSeriesHome;

import org.junit.Test;

public class MainAnimeFragmentTest extends SeriesTestBase {

    @Test
    public void firstStartReachesTheSeriesHomeWithItsBlocks() {
        firstStartToSeriesHome();
        for (String label : new String[] {"Series HD", "Popular series", "Airing now", "Series movies", "Ember Knights", "The Clockwork Fox"}) {
            // The label is the failure message, so a failure names whichever label is missing.
            assertTrue(label, shows(label));
        }
        // the user's own lists are empty, so their rows stay hidden
        assertFalse(shows("My favorite series"));
        assertEquals(5, TvSeriesHome.getCache().getData().size());
    }
}
