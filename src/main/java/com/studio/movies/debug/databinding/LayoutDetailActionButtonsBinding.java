/*
 * Gives typed access to the layout_detail_action_buttons row: a LinearLayout holding a favourite
 * view and three buttons for watch, share and more. The inflate overloads produce the root and
 * pass it to bind, whose private constructor looks each child up by id once, so callers set
 * listeners on these fields instead of searching the tree again.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import kmobile.library.widget.ActionButtonView;

public final class LayoutDetailActionButtonsBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ActionButtonView favorite;
    public final Button watch;
    public final Button share;
    public final Button more;

    private LayoutDetailActionButtonsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        favorite = rootView.findViewById(R.id.favorite);
        watch = rootView.findViewById(R.id.watch);
        share = rootView.findViewById(R.id.share);
        more = rootView.findViewById(R.id.more);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutDetailActionButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDetailActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_detail_action_buttons, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; the parent must then be non-null, since
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDetailActionButtonsBinding bind(View rootView) {
        return new LayoutDetailActionButtonsBinding((LinearLayout) rootView);
    }
}
