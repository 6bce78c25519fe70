/*
 * Holds the dialog_webview_select_player layout, which has a close ImageButton and a RecyclerView.
 * The binding sets no layout manager or adapter on recyclerView, so the caller must supply both
 * before it shows items.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flex.hd.movies2021.R;

public final class DialogWebviewSelectPlayerBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ImageButton close;
    public final RecyclerView recyclerView;

    private DialogWebviewSelectPlayerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        close = rootView.findViewById(R.id.close);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogWebviewSelectPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent lends layout params to the inflater, and the root is attached separately only
     * when requested.
     */
    public static DialogWebviewSelectPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_webview_select_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an existing view. It must be a LinearLayout, or the cast throws.
     */
    public static DialogWebviewSelectPlayerBinding bind(View rootView) {
        return new DialogWebviewSelectPlayerBinding((LinearLayout) rootView);
    }
}
