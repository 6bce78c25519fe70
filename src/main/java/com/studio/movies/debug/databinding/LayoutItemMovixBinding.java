/*
 * Gives typed access to the layout_item_movix layout, a FrameLayout with an image and two text
 * fields for quality and title. Both inflate overloads and bind lead to the private constructor,
 * which resolves the three children by id once and exposes them as final fields.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flex.hd.movies2021.R;

public final class LayoutItemMovixBinding {
    @NonNull
    private final FrameLayout rootView;
    public final SimpleDraweeView image;
    public final TextView quality;
    public final TextView title;

    private LayoutItemMovixBinding(FrameLayout rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(R.id.image);
        quality = rootView.findViewById(R.id.quality);
        title = rootView.findViewById(R.id.title);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutItemMovixBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching; the root then carries no layout
        // params taken from a container.
        return inflate(inflater, null, false);
    }

    public static LayoutItemMovixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_movix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutItemMovixBinding bind(View rootView) {
        return new LayoutItemMovixBinding((FrameLayout) rootView);
    }
}
