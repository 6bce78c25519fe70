/*
 * Wraps the fragment_anime_search layout, the largest binding here with thirteen child views. It
 * covers a search input with its TextInputLayout and a filter button, a title bar with back
 * button, a sort area showing the total result count and sort label with a sort button, a
 * ProgressBar and a RecyclerViewHelper list. Because every reference is set in the constructor,
 * the search screen can switch these areas on and off through the three LinearLayout group fields.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import kmobile.library.ui.helper.RecyclerViewHelper;

public final class FragmentAnimeSearchBinding {
    @NonNull
    private final LinearLayout rootView;
    public final LinearLayout groupSearch;
    /**
     * layoutSearchBar and search are separate fields. Hints and errors go on the TextInputLayout,
     * while the typed text is read from the TextInputEditText.
     */
    public final TextInputLayout layoutSearchBar;
    public final TextInputEditText search;
    public final ImageButton filter;
    public final LinearLayout groupTitle;
    public final ImageButton btnBack;
    public final TextView title;
    public final LinearLayout groupSort;
    public final TextView totalResult;
    public final TextView sortBy;
    public final ImageButton btnSort;
    public final ProgressBar progressBar;
    public final RecyclerViewHelper layoutRecyclerView;

    /**
     * Every lookup runs against the same root, so a view nested at any depth is still found by its
     * id. The first match wins if an id repeats.
     */
    private FragmentAnimeSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        groupSearch = rootView.findViewById(R.id.group_search);
        layoutSearchBar = rootView.findViewById(R.id.layout_search_bar);
        search = rootView.findViewById(R.id.search);
        filter = rootView.findViewById(R.id.filter);
        groupTitle = rootView.findViewById(R.id.group_title);
        btnBack = rootView.findViewById(R.id.btn_back);
        title = rootView.findViewById(R.id.title);
        groupSort = rootView.findViewById(R.id.group_sort);
        totalResult = rootView.findViewById(R.id.total_result);
        sortBy = rootView.findViewById(R.id.sort_by);
        btnSort = rootView.findViewById(R.id.btn_sort);
        progressBar = rootView.findViewById(R.id.progress_bar);
        layoutRecyclerView = rootView.findViewById(R.id.layout_recycler_view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAnimeSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload passes null and false, so parent.addView never runs on that path.
     */
    public static FragmentAnimeSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_anime_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAnimeSearchBinding bind(View rootView) {
        return new FragmentAnimeSearchBinding((LinearLayout) rootView);
    }
}
