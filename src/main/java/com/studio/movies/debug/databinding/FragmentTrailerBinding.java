/*
 * Gives access to the views of fragment_trailer: a YouTubePlayerView and a bottom AdBannerView
 * inside a LinearLayout root. inflate builds the tree and bind wraps it; the constructor finds
 * both children by id once and keeps them in final fields.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import kmobile.library.ad.view.AdBannerView;

public final class FragmentTrailerBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Kept here as a plain reference; the binding neither starts nor releases the player, so
     * handling its lifecycle rests with the code that owns the binding.
     */
    public final YouTubePlayerView youtubePlayerView;
    public final AdBannerView adBannerViewBottom;

    private FragmentTrailerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        youtubePlayerView = rootView.findViewById(R.id.youtube_player_view);
        adBannerViewBottom = rootView.findViewById(R.id.ad_banner_view_bottom);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTrailerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The fixed resource R.layout.fragment_trailer is always inflated; parent only supplies layout
     * parameters unless attachToParent adds the root to it.
     */
    public static FragmentTrailerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trailer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTrailerBinding bind(View rootView) {
        return new FragmentTrailerBinding((LinearLayout) rootView);
    }
}
