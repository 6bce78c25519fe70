/*
 * Gives typed access to the item_trailer layout, a CardView holding an image and a play icon.
 * Callers either inflate the layout or bind an existing view; either way the private constructor
 * finds the two children by id and stores them.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flex.hd.movies2021.R;

public final class ItemTrailerBinding {
    @NonNull
    private final CardView rootView;
    public final SimpleDraweeView image;
    public final ImageView play;

    private ItemTrailerBinding(CardView rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(R.id.image);
        play = rootView.findViewById(R.id.play);
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    public static ItemTrailerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTrailerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trailer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTrailerBinding bind(View rootView) {
        // The cast throws ClassCastException if the view handed in is not a CardView, so bind
        // suits only roots of this layout.
        return new ItemTrailerBinding((CardView) rootView);
    }
}
