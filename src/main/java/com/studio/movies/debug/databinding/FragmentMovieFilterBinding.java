/*
 * Exposes the views of the fragment_movie_filter layout under a LinearLayout root: three
 * ChipSelectView fields for genre, year and country, and two Buttons with ids reset and apply.
 * inflate builds the tree, bind wraps it, and the constructor looks up each of the five views by
 * id once.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import kmobile.library.widget.ChipSelectView;

public final class FragmentMovieFilterBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ChipSelectView genre;
    public final ChipSelectView year;
    public final ChipSelectView country;
    public final Button reset;
    public final Button apply;

    /**
     * Only references are taken here; no listeners or values are set, so wiring up the reset and
     * apply buttons is left to whoever holds the binding.
     */
    private FragmentMovieFilterBinding(LinearLayout rootView) {
        this.rootView = rootView;
        genre = rootView.findViewById(R.id.genre);
        year = rootView.findViewById(R.id.year);
        country = rootView.findViewById(R.id.country);
        reset = rootView.findViewById(R.id.reset);
        apply = rootView.findViewById(R.id.apply);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMovieFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMovieFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_movie_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMovieFilterBinding bind(View rootView) {
        return new FragmentMovieFilterBinding((LinearLayout) rootView);
    }
}
