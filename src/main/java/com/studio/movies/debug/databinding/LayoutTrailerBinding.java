/*
 * Gives typed access to the layout_trailer section, a LinearLayout holding a single RecyclerView;
 * inflating and binding both end in the constructor that finds the list by id.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flex.hd.movies2021.R;

public final class LayoutTrailerBinding {
    @NonNull
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private LayoutTrailerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The id recycler_view is also used by layout_recycler_movies, but the lookup searches
        // only this root's subtree, so the field is always this layout's own list.
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutTrailerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutTrailerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_trailer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTrailerBinding bind(View rootView) {
        return new LayoutTrailerBinding((LinearLayout) rootView);
    }
}
