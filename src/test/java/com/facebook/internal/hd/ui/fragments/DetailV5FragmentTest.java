package com.facebook.internal.hd.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.internal.hd.JobTestBase;
import com.facebook.internal.hd.ui.activities.DetailActivity;
import com.flex.hd.movies2021.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import kmobile.exoplayerview.activity.ExoVideoViewActivity;

public class DetailV5FragmentTest extends JobTestBase {

    private void openIronMeridian() {
        firstStartToHome();
        tap("Iron Meridian (2020)");
        assertTrue(reaches(DetailActivity.class));
        // the detail answer is in when its related row shows
        assertTrue(device.waitFor(() -> shows("Related to Iron Meridian"), 5000));
    }

    @Test
    public void playOnMobileDataWarnsOnceThenPlaysInTheNativePlayerAndSavesHistory() throws Exception {
        openIronMeridian();
        device.top().findViewById(R.id.play).performClick();
        assertTrue(device.waitFor(() -> shows("Got it"), 5000));
        tap("Got it");

        device.top().findViewById(R.id.play).performClick();
        assertTrue(device.waitFor(() -> shows("Cast"), 5000));
        tap("Play");
        assertTrue(reaches(ExoVideoViewActivity.class));
        assertTrue(shows("Iron Meridian  720p"));

        device.back();
        assertTrue(reaches(DetailActivity.class));
        assertTrue(device.waitFor(() -> history().contains("\"id\":\"103\""), 5000));
    }

    @Test
    public void favouriteButtonFollowsTheServer() throws Exception {
        openIronMeridian();
        tap("Favourite");
        assertTrue(device.waitFor(() -> shows("Favourited"), 5000));
        assertTrue(callBackend("getFavorite", "{}").contains("\"id\":\"103\""));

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
        assertTrue(device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("Thanks! Your report was sent and we will check this movie.", ShadowToast.getTextOfLatestToast());
    }

    private String history() {
        try {
            return callBackend("getHistory", "{}");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
