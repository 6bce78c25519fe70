/*
 * Holds the activity_main layout. It casts the root to DrawerLayout and looks up newAppView once,
 * so callers keep the binding instead of searching the tree again.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.flex.hd.movies2021.R;
import kmobile.library.widget.NewAppView;

public final class ActivityMainBinding {
    @NonNull
    private final DrawerLayout rootView;
    public final NewAppView newAppView;

    private ActivityMainBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        newAppView = rootView.findViewById(R.id.new_app_view);
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException when the given root is not a DrawerLayout. newAppView is null when
     * the layout has no view with that id.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((DrawerLayout) rootView);
    }
}
