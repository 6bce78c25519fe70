/*
 * Gives typed access to the item_movix_vertical layout: a CardView root with an image, a title and
 * three text fields for quality, release and duration. The inflate overloads and bind all lead to
 * the private constructor, which resolves each child by id once, so the binding then hands out the
 * same view objects for as long as it is kept.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flex.hd.movies2021.R;

public final class ItemMovixVerticalBinding {
    @NonNull
    private final CardView rootView;
    public final SimpleDraweeView image;
    public final TextView title;
    public final TextView quality;
    public final TextView release;
    public final TextView duration;

    private ItemMovixVerticalBinding(CardView rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout lacks an id, so a field becomes null, rather
        // than failing here, if the layout and these lookups stop matching.
        image = rootView.findViewById(R.id.image);
        title = rootView.findViewById(R.id.title);
        quality = rootView.findViewById(R.id.quality);
        release = rootView.findViewById(R.id.release);
        duration = rootView.findViewById(R.id.duration);
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    public static ItemMovixVerticalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMovixVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_movix_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMovixVerticalBinding bind(View rootView) {
        return new ItemMovixVerticalBinding((CardView) rootView);
    }
}
