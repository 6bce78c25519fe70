/*
 * Wraps the dialog_burn_user_data layout. Its only exposed child is the action Button. Inflating
 * with no parent returns a detached LinearLayout root.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;

public final class DialogBurnUserDataBinding {
    @NonNull
    private final LinearLayout rootView;
    public final Button action;

    private DialogBurnUserDataBinding(LinearLayout rootView) {
        this.rootView = rootView;
        action = rootView.findViewById(R.id.action);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogBurnUserDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBurnUserDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_burn_user_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind does no lookup of its own. It casts the root, and the constructor finds action, which
     * is null if the id is absent.
     */
    public static DialogBurnUserDataBinding bind(View rootView) {
        return new DialogBurnUserDataBinding((LinearLayout) rootView);
    }
}
