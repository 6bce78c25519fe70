/*
 * Base for tests of the series build: it switches api to the series path and gives subclasses the
 * first-start route to the series home.
 */
package com.facebook.tv;

import com.facebook.internal.hd.JobTestBase;
import com.facebook.tv.ui.activities.MainAnimeActivity;
import com.flex.hd.movies2021.R;

/** The TV-series build (FLAVOR=anime build/android.sh) on the device stand-in, against its own server. */
public abstract class SeriesTestBase extends JobTestBase {

    protected SeriesTestBase() {
        // Set in the constructor, which JUnit runs before any of a test's setup methods.
        api = "/tv/api/";
    }

    /** First run: the launcher icon, then Start, until the series home shows its rows. */
    protected MainAnimeActivity firstStartToSeriesHome() {
        device.launch();
        device.top().findViewById(R.id.btn_start).performClick();
        device.waitFor(() -> device.top() instanceof MainAnimeActivity, 20000);
        device.waitFor(() -> shows("Series movies"), 10000);
        return (MainAnimeActivity) device.top();
    }
}
