/*
 * Shows one backdrop image at full size and reports taps on it. newInstance stores the image in
 * the arguments, and setupUI reads it back and loads its original-size picture into the binding's
 * image view. A click on the root view posts a BackdropClickedEventBus carrying that image on the
 * default event bus.
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.eventbus.BackdropClickedEventBus;
import com.facebook.internal.hd.utils.DownloadImageViewUtil;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentBackdropBinding;
import com.uwetrottmann.tmdb2.entities.Image;

import kmobile.library.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class BackdropFragment extends BaseFragment<FragmentBackdropBinding> {
    /**
     * This is the only place the "EXTRA_Image" argument is set. A fragment built any other way has
     * no arguments, so setupUI would fail on getArguments().
     */
    public static BackdropFragment newInstance(@NonNull Image backdrop) {
        BackdropFragment fragment = new BackdropFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_Image", backdrop);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static void postBackdropClicked(Image backdrop, View v) {
        EventBus.getDefault().post(new BackdropClickedEventBus(backdrop));
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_backdrop;
    }

    @Override
    public void setupUI() {
        final Image backdrop = (Image) this.getArguments().getSerializable("EXTRA_Image");
        DownloadImageViewUtil.executeImageViewPosterImages(mBinding.backdrop, backdrop.getOriginalImage(), R.dimen.detail_backdrop_height);

        mBinding.getRoot().setOnClickListener(v
                -> postBackdropClicked(backdrop, v));
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public void logScreenView() {

    }

    @Override
    public void loadAds() {

    }
}
