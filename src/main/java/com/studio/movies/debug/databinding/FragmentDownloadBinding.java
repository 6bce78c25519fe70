/*
 * Binds the fragment_download layout: a LinearLayout root holding a RecyclerViewHelper, a
 * FloatingActionButton with id pause, and a bottom AdBannerView. inflate produces the view tree
 * and passes it to bind, whose constructor finds the three children once. Callers then reach those
 * children through the public final fields and the root through getRoot.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kmobile.library.ad.view.AdBannerView;
import kmobile.library.ui.helper.RecyclerViewHelper;

public final class FragmentDownloadBinding {
    @NonNull
    private final LinearLayout rootView;
    public final RecyclerViewHelper layoutRecyclerView;
    public final FloatingActionButton pause;
    public final AdBannerView adBannerViewBottom;

    private FragmentDownloadBinding(LinearLayout rootView) {
        this.rootView = rootView;
        layoutRecyclerView = rootView.findViewById(R.id.layout_recycler_view);
        pause = rootView.findViewById(R.id.pause);
        adBannerViewBottom = rootView.findViewById(R.id.ad_banner_view_bottom);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casting to LinearLayout throws ClassCastException when given a root of another type, so pass
     * only the root of fragment_download, not one of its children.
     */
    public static FragmentDownloadBinding bind(View rootView) {
        return new FragmentDownloadBinding((LinearLayout) rootView);
    }
}
