/*
 * Shows the same trailer strip as TrailerView but makes no detail request. setupUI only wires the
 * adapter to the RecyclerView, and trailers arrive only through addMoreTrailer. That method
 * converts a TMDb Movie's videos and merges them by id. The view is hidden from construction until
 * the adapter holds a trailer, and setupUI must run before addMoreTrailer.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Trailer;
import com.facebook.internal.hd.ui.adapter.TrailerAdapter;
import com.studio.movies.debug.databinding.LayoutTrailerBinding;
import com.uwetrottmann.tmdb2.entities.Movie;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class TrailerViewV5 extends FrameLayout {
    private LayoutTrailerBinding binding;
    private TrailerAdapter adapter;

    public TrailerViewV5(@NonNull Context context) {
        super(context);
        initView();
    }

    public TrailerViewV5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TrailerViewV5(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Merges by id: an incoming trailer whose id equals one already in the adapter is dropped, so
     * calling again with the same movie adds nothing.
     */
    private void addTrailers(List<Trailer> trailers) {
        for (final Trailer trailer : trailers) {
            boolean isAdded = false;
            for (final Trailer t : adapter.getObjects()) {
                if (t.getId().equals(trailer.getId())) {
                    isAdded = true;
                }
            }

            if (!isAdded) {
                adapter.addItem(trailer);
            }
        }

        adapter.notifyDataSetChanged();
        // The strip is shown only when the adapter holds at least one item and is hidden
        // otherwise.
        setVisibility(adapter.getItemCount() == 0 ? GONE : VISIBLE);
    }

    private void initView() {
        binding = LayoutTrailerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Outside the layout editor the strip starts hidden until trailers exist.
        if (!isInEditMode()) {
            setVisibility(GONE);
        }
    }

    public void addMoreTrailer(Movie movie) {
        // Nothing happens when the movie has no videos or no results.
        if (movie.videos != null && movie.videos.results != null) {
            final List<Trailer> listTrailer = new ArrayList<>();
            for (final com.uwetrottmann.tmdb2.entities.Videos.Video video : movie.videos.results) {
                final Trailer trailer = new Trailer(video);
                listTrailer.add(trailer);
            }

            addTrailers(listTrailer);
        }
    }

    public void setupUI(@Nonnull BaseFragment fragment) {
        // recyclerview trailer
        adapter = new TrailerAdapter(fragment);
        // The layout is horizontal and not reversed, so trailers scroll left to right in list
        // order.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }
}
