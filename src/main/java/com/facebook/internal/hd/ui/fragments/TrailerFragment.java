/*
 * Bottom sheet that plays a YouTube trailer passed in as an argument. setupUI reads the Trailer,
 * ties the player view to the fragment lifecycle and loads the video once the player reports it is
 * ready. loadAds places a banner in the bottom slot, and onDestroy releases the player.
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.Trailer;
import com.flex.hd.movies2021.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.studio.movies.debug.databinding.FragmentTrailerBinding;

import kmobile.library.base.BaseBottomSheetDialogFragment;
import kmobile.library.utils.Log;

import org.jetbrains.annotations.NotNull;

public class TrailerFragment extends BaseBottomSheetDialogFragment<FragmentTrailerBinding> {

    public static TrailerFragment newInstance(@NonNull Trailer trailer) {
        TrailerFragment fragment = new TrailerFragment();
        Bundle args = new Bundle();
        // Stored under "Trailer", the key that setupUI reads back.
        args.putSerializable("Trailer", trailer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_trailer;
    }

    @Override
    public void logScreenView() {
    }

    @Override
    public void loadAds() {
        AdPlaceBilling.loadBottomAd(getContext(), binding.adBannerViewBottom, Config.getAdPlacesInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources when the fragment is destroyed.
        binding.youtubePlayerView.release();
    }

    @Override
    public void setupUI() {
        Trailer trailer = (Trailer) getArguments().getSerializable("Trailer");
        Log.i("trailer : " + trailer);

        // The player view observes the fragment lifecycle so it follows the fragment's state
        // changes.
        getLifecycle().addObserver(binding.youtubePlayerView);

        binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                // Starts the trailer's video id at 0 seconds. trailer is captured from setupUI,
                // and this runs only once the player is ready.
                youTubePlayer.loadVideo(trailer.getId(), 0);
            }

            @Override
            public void onStateChange(@NotNull YouTubePlayer player, @NotNull PlayerConstants.PlayerState state) {
                super.onStateChange(player, state);
                // State changes are only logged.
                Log.i(state);
            }
        });
    }
}
