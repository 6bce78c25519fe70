/*
 * Binds item_movix_search, whose FrameLayout root contains a CardView with id card and an
 * ItemMovixView. inflate builds the tree and calls bind, and the constructor finds both children
 * once by id.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.internal.hd.ui.views.ItemMovixView;
import com.flex.hd.movies2021.R;

public final class ItemMovixSearchBinding {
    @NonNull
    private final FrameLayout rootView;
    public final CardView card;
    public final ItemMovixView itemMovix;

    /**
     * Both lookups start from the FrameLayout root and search its whole subtree, so the item view
     * is found whether or not it sits inside the card.
     */
    private ItemMovixSearchBinding(FrameLayout rootView) {
        this.rootView = rootView;
        card = rootView.findViewById(R.id.card);
        itemMovix = rootView.findViewById(R.id.item_movix);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemMovixSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMovixSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_movix_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMovixSearchBinding bind(View rootView) {
        return new ItemMovixSearchBinding((FrameLayout) rootView);
    }
}
