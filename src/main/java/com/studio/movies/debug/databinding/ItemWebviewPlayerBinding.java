/*
 * Gives typed access to the item_webview_player layout, a FrameLayout holding one button;
 * inflating and binding both end in the constructor that finds the button by id.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;

public final class ItemWebviewPlayerBinding {
    @NonNull
    private final FrameLayout rootView;
    public final Button action;

    private ItemWebviewPlayerBinding(FrameLayout rootView) {
        this.rootView = rootView;
        action = rootView.findViewById(R.id.action);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemWebviewPlayerBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated without layout params from a container, and the
        // three-argument overload is called with false, so the root is added nowhere.
        return inflate(inflater, null, false);
    }

    public static ItemWebviewPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_webview_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWebviewPlayerBinding bind(View rootView) {
        return new ItemWebviewPlayerBinding((FrameLayout) rootView);
    }
}
