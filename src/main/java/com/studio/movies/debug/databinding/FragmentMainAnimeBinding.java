/*
 * Wraps the fragment_main_anime layout, a LinearLayout whose children include two ImageViews (btn2
 * and btn_search), a SwipeRefreshLayout, a LinearLayout named layoutBlocks and a bottom
 * AdBannerView. Construction runs from inflate to bind to the private constructor, which calls
 * findViewById exactly once per view, so later reads of the fields cost nothing.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flex.hd.movies2021.R;

import kmobile.library.ad.view.AdBannerView;

public final class FragmentMainAnimeBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ImageView btn2;
    public final ImageView btnSearch;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * findViewById's generic return type lets this assignment compile, so if a view of another
     * type sits under the layout_blocks id, the cast inserted here throws ClassCastException when
     * the constructor runs.
     */
    public final LinearLayout layoutBlocks;
    public final AdBannerView adBannerViewBottom;

    private FragmentMainAnimeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btn2 = rootView.findViewById(R.id.btn2);
        btnSearch = rootView.findViewById(R.id.btn_search);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        layoutBlocks = rootView.findViewById(R.id.layout_blocks);
        adBannerViewBottom = rootView.findViewById(R.id.ad_banner_view_bottom);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMainAnimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainAnimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_anime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainAnimeBinding bind(View rootView) {
        return new FragmentMainAnimeBinding((LinearLayout) rootView);
    }
}
