/*
 * Gives typed access to the layout_recycler_movies section: a LinearLayout with a title, a more
 * button and a RecyclerView. Callers inflate the layout or bind an existing root; the private
 * constructor finds the three children by id once, and callers give the RecyclerView field its
 * adapter and layout manager.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flex.hd.movies2021.R;

public final class LayoutRecyclerMoviesBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView title;
    public final Button more;
    public final RecyclerView recyclerView;

    private LayoutRecyclerMoviesBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        more = rootView.findViewById(R.id.more);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutRecyclerMoviesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRecyclerMoviesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is asked for, and the branch below does
        // the adding, so inflate always returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.layout_recycler_movies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutRecyclerMoviesBinding bind(View rootView) {
        return new LayoutRecyclerMoviesBinding((LinearLayout) rootView);
    }
}
