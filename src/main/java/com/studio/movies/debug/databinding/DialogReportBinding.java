/*
 * Holds the dialog_report layout: a RadioGroup of reasons, an EditText for free text, a
 * ProgressBar and a submit Button. All four are found once, so the dialog code can read the
 * checked reason and the entered text and toggle the progress bar through these fields.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;

public final class DialogReportBinding {
    @NonNull
    private final LinearLayout rootView;
    public final RadioGroup reasons;
    public final EditText reportContent;
    public final ProgressBar progressBar;
    public final Button submit;

    /**
     * Runs the four lookups in the order of the fields. Any id missing from the layout leaves its
     * field null without an error.
     */
    private DialogReportBinding(LinearLayout rootView) {
        this.rootView = rootView;
        reasons = rootView.findViewById(R.id.reasons);
        reportContent = rootView.findViewById(R.id.report_content);
        progressBar = rootView.findViewById(R.id.progress_bar);
        submit = rootView.findViewById(R.id.submit);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, or the cast throws.
     */
    public static DialogReportBinding bind(View rootView) {
        return new DialogReportBinding((LinearLayout) rootView);
    }
}
