/*
 * Gives typed access to the views of the item_movix_small layout, a CardView root holding one item
 * view. Both inflate overloads end in bind, and bind ends in the private constructor, which looks
 * the child up by id once and keeps it for as long as the binding lives.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.internal.hd.ui.views.ItemMovixView;
import com.flex.hd.movies2021.R;

public final class ItemMovixSmallBinding {
    @NonNull
    private final CardView rootView;
    public final ItemMovixView itemMovix;

    private ItemMovixSmallBinding(CardView rootView) {
        this.rootView = rootView;
        itemMovix = rootView.findViewById(R.id.item_movix);
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    public static ItemMovixSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMovixSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the root gets layout params from it
        // without being added; adding, when asked for, happens just below.
        View root = inflater.inflate(R.layout.item_movix_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMovixSmallBinding bind(View rootView) {
        return new ItemMovixSmallBinding((CardView) rootView);
    }
}
