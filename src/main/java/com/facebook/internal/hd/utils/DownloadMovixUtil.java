/*
 * Shows long info snackbars through Snacky, anchored to either an activity or a view. The
 * downloading message adds a "view" action that opens the download screen through ActivityHelper.
 */
package com.facebook.internal.hd.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.StringRes;

import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.google.android.material.snackbar.Snackbar;

import de.mateware.snacky.Snacky;

import kmobile.library.R;

/**
 * Snackbar helpers. All show for LENGTH_LONG.
 */
public class DownloadMovixUtil {
    private static void openDownloadPage(Activity activity, final View v) {
        ActivityHelper.openDownload(activity);
    }

    /**
     * The text comes from the library's R.string.downloading, and the action button opens the
     * download page for the same activity.
     */
    public static void showSnackbarDownloading(Activity activity) {
        Snacky.builder()
                .setActivity(activity)
                .info()
                .setText(R.string.downloading)
                .setDuration(Snackbar.LENGTH_LONG)
                .setAction(R.string.view, v -> openDownloadPage(activity, v))
                .show();
    }

    public static void showSnackbarMsg(Activity activity, @StringRes int msgId) {
        Snacky.builder()
                .setActivity(activity)
                .info()
                .setText(msgId)
                .setDuration(Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Anchors to the given view instead of an activity, for callers that have a view but no
     * activity at hand.
     */
    public static void showSnackbarMsg(View v, @StringRes int msgId) {
        Snacky.builder()
                .setView(v)
                .info()
                .setText(msgId)
                .setDuration(Snackbar.LENGTH_LONG)
                .show();
    }
}
