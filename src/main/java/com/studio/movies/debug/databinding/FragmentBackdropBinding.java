/*
 * Holds the fragment_backdrop layout, a FrameLayout root with one SimpleDraweeView named backdrop.
 * The caller loads an image into that field after inflating.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flex.hd.movies2021.R;

public final class FragmentBackdropBinding {
    @NonNull
    private final FrameLayout rootView;
    public final SimpleDraweeView backdrop;

    private FragmentBackdropBinding(FrameLayout rootView) {
        this.rootView = rootView;
        backdrop = rootView.findViewById(R.id.backdrop);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBackdropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBackdropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_backdrop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to FrameLayout, so any other root type throws.
     */
    public static FragmentBackdropBinding bind(View rootView) {
        return new FragmentBackdropBinding((FrameLayout) rootView);
    }
}
