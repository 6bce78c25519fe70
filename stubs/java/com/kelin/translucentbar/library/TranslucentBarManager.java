// Stand-in for TranslucentBar (not served): lays the screen under a transparent status bar.
package com.kelin.translucentbar.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

public class TranslucentBarManager {

    public TranslucentBarManager(Activity activity) {
    }

    public TranslucentBarManager(Fragment fragment) {
    }

    public void transparent(Activity activity) {
        setStatusBar(activity, Color.TRANSPARENT);
    }

    /**
     * For a fragment's screen: the status bar shows the given colour half see-through over the
     * fragment's view.
     */
    public void transparent(Fragment fragment, View view, @ColorRes int colorRes) {
        setStatusBar(fragment.requireActivity(), ColorUtils.setAlphaComponent(ContextCompat.getColor(view.getContext(), colorRes), 0x80));
    }

    private static void setStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }
}
