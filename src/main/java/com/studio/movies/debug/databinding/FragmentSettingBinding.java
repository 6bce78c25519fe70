/*
 * Wraps fragment_setting, a FrameLayout root, and exposes only that root, since the class declares
 * no child-view fields. inflate builds the tree from the resource and passes it to bind, which
 * casts it and stores it.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;

public final class FragmentSettingBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * No lookups run here, so the constructor only keeps the root; any children are reached
     * through getRoot.
     */
    private FragmentSettingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingBinding bind(View rootView) {
        return new FragmentSettingBinding((FrameLayout) rootView);
    }
}
