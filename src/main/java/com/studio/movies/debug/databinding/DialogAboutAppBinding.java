/*
 * Holds the dialog_about_app layout. It exposes an HtmlTextView and a version TextView, both found
 * once under the LinearLayout root, so the caller can fill them before showing getRoot.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import kmobile.library.widget.HtmlTextView;

public final class DialogAboutAppBinding {
    @NonNull
    private final LinearLayout rootView;
    public final HtmlTextView aboutApp;
    public final TextView version;

    private DialogAboutAppBinding(LinearLayout rootView) {
        this.rootView = rootView;
        aboutApp = rootView.findViewById(R.id.about_app);
        version = rootView.findViewById(R.id.version);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAboutAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params during inflation. When attachToParent is false the
     * returned root has no parent and can be placed anywhere.
     */
    public static DialogAboutAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_about_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAboutAppBinding bind(View rootView) {
        return new DialogAboutAppBinding((LinearLayout) rootView);
    }
}
