/*
 * Gives typed access to the layout_detail block: a LinearLayout with text fields for country,
 * duration, release, votes, imdb and description, plus a chip group for genres. Every path,
 * through inflate or bind, ends in the private constructor, which resolves the seven children by
 * id once and keeps them as final fields.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import com.google.android.material.chip.ChipGroup;

public final class LayoutDetailBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView country;
    public final TextView duration;
    public final TextView release;
    public final TextView votes;
    public final TextView imdb;
    public final ChipGroup genreGroup;
    public final TextView description;

    private LayoutDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        country = rootView.findViewById(R.id.country);
        duration = rootView.findViewById(R.id.duration);
        release = rootView.findViewById(R.id.release);
        votes = rootView.findViewById(R.id.votes);
        imdb = rootView.findViewById(R.id.imdb);
        // The layout id genre_group maps to the field genreGroup; renaming the id in the layout
        // without changing this line leaves the field null.
        genreGroup = rootView.findViewById(R.id.genre_group);
        description = rootView.findViewById(R.id.description);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDetailBinding bind(View rootView) {
        return new LayoutDetailBinding((LinearLayout) rootView);
    }
}
