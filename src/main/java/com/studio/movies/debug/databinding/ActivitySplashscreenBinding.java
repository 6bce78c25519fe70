/*
 * Binds the activity_splashscreen layout. It finds a shimmer container, an error text, a bottom
 * group, a description, a terms text and a CircularProgressButton start button once. The screen
 * can then show, hide and fill them without further lookups.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.flex.hd.movies2021.R;

public final class ActivitySplashscreenBinding {
    @NonNull
    private final FrameLayout rootView;
    public final ShimmerFrameLayout shimmerContainer;
    public final TextView txtError;
    public final LinearLayout groupBottom;
    public final TextView txtDesc;
    /**
     * Declared as a TextView even though the name reads like a button. A click listener still
     * attaches, because any View can take one.
     */
    public final TextView btnTermsService;
    public final CircularProgressButton btnStart;

    /**
     * Lookups happen only here, so the fields keep the children found at bind time. They are not
     * refreshed if those children are replaced later.
     */
    private ActivitySplashscreenBinding(FrameLayout rootView) {
        this.rootView = rootView;
        shimmerContainer = rootView.findViewById(R.id.shimmer_container);
        txtError = rootView.findViewById(R.id.txt_error);
        groupBottom = rootView.findViewById(R.id.group_bottom);
        txtDesc = rootView.findViewById(R.id.txt_desc);
        btnTermsService = rootView.findViewById(R.id.btn_terms_service);
        btnStart = rootView.findViewById(R.id.btn_start);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashscreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashscreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splashscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casting to FrameLayout fails with ClassCastException if a different root type is passed in.
     */
    public static ActivitySplashscreenBinding bind(View rootView) {
        return new ActivitySplashscreenBinding((FrameLayout) rootView);
    }
}
