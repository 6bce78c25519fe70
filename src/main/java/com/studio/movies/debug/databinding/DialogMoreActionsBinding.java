/*
 * Holds the dialog_more_actions layout. It exposes two TextViews, report and shareToCalendar,
 * found under a LinearLayout root. A caller sets click listeners on these fields rather than
 * looking the views up by id.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;

public final class DialogMoreActionsBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView report;
    public final TextView shareToCalendar;

    private DialogMoreActionsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        report = rootView.findViewById(R.id.report);
        shareToCalendar = rootView.findViewById(R.id.share_to_calendar);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogMoreActionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then adds the root by hand when asked. The returned binding always
     * wraps the inflated root, never the parent.
     */
    public static DialogMoreActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_more_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMoreActionsBinding bind(View rootView) {
        return new DialogMoreActionsBinding((LinearLayout) rootView);
    }
}
