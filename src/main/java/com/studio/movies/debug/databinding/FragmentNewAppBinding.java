/*
 * Binds fragment_new_app, a LinearLayout root holding an AppBarView and a NewAppView, and gives
 * callers those two views plus the root. inflate turns the resource into a view tree and hands it
 * to bind, whose constructor performs the two id lookups.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import kmobile.library.widget.AppBarView;
import kmobile.library.widget.NewAppView;

public final class FragmentNewAppBinding {
    @NonNull
    private final LinearLayout rootView;
    public final AppBarView appBar;
    public final NewAppView newAppView;

    private FragmentNewAppBinding(LinearLayout rootView) {
        this.rootView = rootView;
        appBar = rootView.findViewById(R.id.app_bar);
        newAppView = rootView.findViewById(R.id.new_app_view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent and nothing attached, so the root's layout
     * attributes are not applied.
     */
    public static FragmentNewAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewAppBinding bind(View rootView) {
        return new FragmentNewAppBinding((LinearLayout) rootView);
    }
}
