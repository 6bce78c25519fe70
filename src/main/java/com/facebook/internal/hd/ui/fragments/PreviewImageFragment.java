/*
 * Full-screen zoomable preview of one image URL, passed as the "url" argument. setupUI builds a
 * Fresco controller for that URL and attaches it to the zoomable view with double-tap handling.
 * getBitmap asks FrescoUtil for the same URL's bitmap from the cache.
 */
package com.facebook.internal.hd.ui.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.zoomable.DoubleTapGestureListener;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentPreviewImageBinding;

import kmobile.library.utils.FrescoUtil;
import kmobile.library.utils.Log;

public class PreviewImageFragment extends BaseFragment<FragmentPreviewImageBinding> {

    public static PreviewImageFragment newInstance(@NonNull String url) {
        PreviewImageFragment fragment = new PreviewImageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected void initToolbar() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_preview_image;
    }

    /**
     * Goes through getUrl, so it depends on the argument bundle set by newInstance.
     */
    public Bitmap getBitmap() {
        return FrescoUtil.getBitmapFromCache(getUrl());
    }

    public String getUrl() {
        // Reads the argument on each call; a fragment created without newInstance has no arguments
        // here.
        return getArguments().getString("url");
    }

    @Override
    public void setupUI() {

        String uri = getUrl();

        Log.i("uri : " + uri);
        final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(uri))
                .setCallerContext("ZoomableApp")
                .build();
        // Lets parent views intercept touches while the image is zoomed. The double-tap listener
        // is bound to the same view, and the controller is attached last.
        mBinding.image.setAllowTouchInterceptionWhileZoomed(true);
        mBinding.image.setTapListener(new DoubleTapGestureListener(mBinding.image));
        mBinding.image.setController(controller);

    }

    @Override
    public void loadAds() {

    }

    @Override
    public void logScreenView() {

    }
}
