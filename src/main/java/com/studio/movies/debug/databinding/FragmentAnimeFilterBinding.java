/*
 * Holds the fragment_anime_filter layout. Its five ChipSelectView fields are type, studio, genre,
 * status and season, plus reset and apply Buttons. All seven are found once under the LinearLayout
 * root, so the filter screen can read every selection and wire both buttons from the returned
 * binding.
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

public final class FragmentAnimeFilterBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ChipSelectView type;
    public final ChipSelectView studio;
    public final ChipSelectView genre;
    public final ChipSelectView status;
    public final ChipSelectView season;
    public final Button reset;
    public final Button apply;

    /**
     * The seven lookups run in the order of the fields. Missing ids leave null fields, and nothing
     * here reports them.
     */
    private FragmentAnimeFilterBinding(LinearLayout rootView) {
        this.rootView = rootView;
        type = rootView.findViewById(R.id.type);
        studio = rootView.findViewById(R.id.studio);
        genre = rootView.findViewById(R.id.genre);
        status = rootView.findViewById(R.id.status);
        season = rootView.findViewById(R.id.season);
        reset = rootView.findViewById(R.id.reset);
        apply = rootView.findViewById(R.id.apply);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAnimeFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAnimeFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_anime_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException for a root that is not a LinearLayout.
     */
    public static FragmentAnimeFilterBinding bind(View rootView) {
        return new FragmentAnimeFilterBinding((LinearLayout) rootView);
    }
}
