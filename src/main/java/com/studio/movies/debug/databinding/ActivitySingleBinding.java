/*
 * Gives typed access to the activity_single layout, whose LinearLayout root holds a bottom banner.
 * The static factories inflate or accept that root, and the constructor finds adBannerViewBottom.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import kmobile.library.ad.view.AdBannerView;

public final class ActivitySingleBinding {
    @NonNull
    private final LinearLayout rootView;
    public final AdBannerView adBannerViewBottom;

    private ActivitySingleBinding(LinearLayout rootView) {
        this.rootView = rootView;
        adBannerViewBottom = rootView.findViewById(R.id.ad_banner_view_bottom);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added with addView after inflation, so parent must
     * not be null in that case.
     */
    public static ActivitySingleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySingleBinding bind(View rootView) {
        return new ActivitySingleBinding((LinearLayout) rootView);
    }
}
