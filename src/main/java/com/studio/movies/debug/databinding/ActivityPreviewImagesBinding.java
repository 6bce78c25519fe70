/*
 * Wraps the activity_preview_images layout. Its eight child views are a pager, the top-bar buttons
 * and title, the resolution text, the set-wallpaper button and a bottom banner. They are found
 * once in the constructor and kept as public final fields for the screen to wire up.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.flex.hd.movies2021.R;
import kmobile.library.ad.view.AdBannerView;

public final class ActivityPreviewImagesBinding {
    @NonNull
    private final FrameLayout rootView;
    public final ViewPager viewPager;
    public final ImageButton btnBack;
    public final TextView txtTitle;
    public final ImageButton btnShare;
    public final ImageButton btnDownload;
    public final TextView txtResolution;
    public final Button btnSetWallPager;
    public final AdBannerView adBannerViewBottom;

    /**
     * Each lookup runs once per binding. A field stays null if the inflated layout lacks that id,
     * and nothing here checks for that.
     */
    private ActivityPreviewImagesBinding(FrameLayout rootView) {
        this.rootView = rootView;
        viewPager = rootView.findViewById(R.id.view_pager);
        btnBack = rootView.findViewById(R.id.btn_back);
        txtTitle = rootView.findViewById(R.id.txt_title);
        btnShare = rootView.findViewById(R.id.btn_share);
        btnDownload = rootView.findViewById(R.id.btn_download);
        txtResolution = rootView.findViewById(R.id.txt_resolution);
        btnSetWallPager = rootView.findViewById(R.id.btn_set_wall_pager);
        adBannerViewBottom = rootView.findViewById(R.id.ad_banner_view_bottom);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPreviewImagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument inflate passes a null parent and false, so the root comes back detached and
     * gets no layout params from a parent.
     */
    public static ActivityPreviewImagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_preview_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lets a view that was inflated elsewhere be wrapped. The root must be a FrameLayout or the
     * cast throws.
     */
    public static ActivityPreviewImagesBinding bind(View rootView) {
        return new ActivityPreviewImagesBinding((FrameLayout) rootView);
    }
}
