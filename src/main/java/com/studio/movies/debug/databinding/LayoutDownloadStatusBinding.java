/*
 * Gives typed access to the layout_download_status overlay, a FrameLayout that stacks four
 * indicators: waiting, a downloading progress bar, paused and failed. Callers inflate the layout
 * or bind an existing root, and the private constructor finds each indicator by id once.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;

public final class LayoutDownloadStatusBinding {
    @NonNull
    private final FrameLayout rootView;
    public final ImageView waitingDownload;
    public final ProgressBar downloading;
    public final ImageView pause;
    public final ImageView failed;

    private LayoutDownloadStatusBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The id waiting_download becomes the field waitingDownload; each field is null if its id
        // is absent from the inflated layout.
        waitingDownload = rootView.findViewById(R.id.waiting_download);
        downloading = rootView.findViewById(R.id.downloading);
        pause = rootView.findViewById(R.id.pause);
        failed = rootView.findViewById(R.id.failed);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutDownloadStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDownloadStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false gives the root layout params
        // suited to that parent, and leaves the adding to the branch below.
        View root = inflater.inflate(R.layout.layout_download_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDownloadStatusBinding bind(View rootView) {
        return new LayoutDownloadStatusBinding((FrameLayout) rootView);
    }
}
