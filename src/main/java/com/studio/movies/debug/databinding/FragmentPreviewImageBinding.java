/*
 * Binds fragment_preview_image, a FrameLayout root with a single ZoomableDraweeView under id
 * image. inflate builds the tree from the resource and bind wraps it; the private constructor
 * finds the image view once.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.zoomable.ZoomableDraweeView;
import com.flex.hd.movies2021.R;

public final class FragmentPreviewImageBinding {
    @NonNull
    private final FrameLayout rootView;
    public final ZoomableDraweeView image;

    /**
     * A FrameLayout root from another layout that lacks the image id leaves this field null.
     */
    private FragmentPreviewImageBinding(FrameLayout rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(R.id.image);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPreviewImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it
     * directly.
     */
    public static FragmentPreviewImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_preview_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPreviewImageBinding bind(View rootView) {
        return new FragmentPreviewImageBinding((FrameLayout) rootView);
    }
}
