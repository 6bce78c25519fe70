/*
 * Gives typed access to the layout_genre_group layout, a HorizontalScrollView wrapping one chip
 * group, so chips added to genreChipGroup scroll sideways once they overflow the width. Inflating
 * and binding both end in the constructor that finds the chip group by id.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import com.google.android.material.chip.ChipGroup;

public final class LayoutGenreGroupBinding {
    @NonNull
    private final HorizontalScrollView rootView;
    public final ChipGroup genreChipGroup;

    private LayoutGenreGroupBinding(HorizontalScrollView rootView) {
        this.rootView = rootView;
        genreChipGroup = rootView.findViewById(R.id.genre_chip_group);
    }

    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    public static LayoutGenreGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutGenreGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_genre_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutGenreGroupBinding bind(View rootView) {
        // Throws ClassCastException unless the root passed in is a HorizontalScrollView.
        return new LayoutGenreGroupBinding((HorizontalScrollView) rootView);
    }
}
