/*
 * Gives typed access to the fragment_anime_favorite layout. It exposes a back button, a title, a
 * ProgressBar and a RecyclerViewHelper list container under a LinearLayout root. Fragment code
 * gets everything from one inflate call and reads the fields afterwards.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import kmobile.library.ui.helper.RecyclerViewHelper;

public final class FragmentAnimeFavoriteBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ImageButton btnBack;
    public final TextView title;
    public final ProgressBar progressBar;
    /**
     * Typed as the library's RecyclerViewHelper rather than a plain RecyclerView. Callers
     * therefore work through that widget's own interface.
     */
    public final RecyclerViewHelper layoutRecyclerView;

    private FragmentAnimeFavoriteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.btn_back);
        title = rootView.findViewById(R.id.title);
        progressBar = rootView.findViewById(R.id.progress_bar);
        layoutRecyclerView = rootView.findViewById(R.id.layout_recycler_view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAnimeFavoriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly, and addView runs only when attachToParent is true. The
     * binding is built from the inflated root in either case.
     */
    public static FragmentAnimeFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_anime_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAnimeFavoriteBinding bind(View rootView) {
        return new FragmentAnimeFavoriteBinding((LinearLayout) rootView);
    }
}
