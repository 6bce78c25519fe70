/*
 * Holds the two child views of fragment_notification under a FrameLayout root: a
 * RecyclerMoviesView and a TextView with id no_data. An instance is made by inflate, which builds
 * the tree and calls bind, or by calling bind directly on an existing tree. Either way, the
 * constructor finds both views once.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.ui.views.RecyclerMoviesView;
import com.flex.hd.movies2021.R;

public final class FragmentNotificationBinding {
    @NonNull
    private final FrameLayout rootView;
    public final RecyclerMoviesView movies;
    public final TextView noData;

    private FragmentNotificationBinding(FrameLayout rootView) {
        this.rootView = rootView;
        movies = rootView.findViewById(R.id.movies);
        noData = rootView.findViewById(R.id.no_data);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a FrameLayout, for example when it is given a
     * child of the layout rather than its root.
     */
    public static FragmentNotificationBinding bind(View rootView) {
        return new FragmentNotificationBinding((FrameLayout) rootView);
    }
}
