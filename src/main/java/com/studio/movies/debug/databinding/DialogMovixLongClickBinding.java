/*
 * Wraps the dialog_movix_long_click layout. Its single exposed child, addToFavorite, is a TextView
 * under a LinearLayout root. The factories share one path: inflate calls bind, and bind calls the
 * constructor that performs the lookup.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;

public final class DialogMovixLongClickBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView addToFavorite;

    private DialogMovixLongClickBinding(LinearLayout rootView) {
        this.rootView = rootView;
        addToFavorite = rootView.findViewById(R.id.add_to_favorite);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogMovixLongClickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMovixLongClickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_movix_long_click, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if the view is not a LinearLayout.
     */
    public static DialogMovixLongClickBinding bind(View rootView) {
        return new DialogMovixLongClickBinding((LinearLayout) rootView);
    }
}
