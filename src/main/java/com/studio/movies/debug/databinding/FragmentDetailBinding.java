/*
 * Holds direct references to the views of the fragment_detail layout so callers can reach them
 * without searching the tree again. An instance comes either from inflate, which builds the layout
 * from R.layout.fragment_detail, or from bind, which wraps a tree that already exists. Both paths
 * end in the private constructor. The constructor finds every child view once by its id under a
 * CoordinatorLayout root, and the final fields keep those references for as long as the binding
 * lives. getRoot returns that root so it can be placed into a view hierarchy.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.internal.hd.ui.views.MediaPosterBackdropView;
import com.facebook.internal.hd.ui.views.MovixDetailActionButtonsView;
import com.facebook.internal.hd.ui.views.MovixDetailView;
import com.facebook.internal.hd.ui.views.RecyclerMoviesView;
import com.facebook.internal.hd.ui.views.TrailerView;
import com.flex.hd.movies2021.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kmobile.library.ad.view.AdBannerView;
import me.relex.circleindicator.CircleIndicator;
import kmobile.library.widget.PromoteView;

public final class FragmentDetailBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    public final PromoteView promoteView;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final ViewPager viewPager;
    public final CircleIndicator dotIndicator;
    public final ImageView play;
    public final Toolbar toolbar;
    public final NestedScrollView scrollView;
    public final ImageView blurImage;
    public final CardView cardPoster;
    public final SimpleDraweeView poster;
    public final TextView title;
    public final TextView quality;
    public final MovixDetailActionButtonsView actionButtons;
    public final MovixDetailView detail;
    public final MediaPosterBackdropView media;
    public final TrailerView trailer;
    public final RecyclerMoviesView relatedMovix;
    public final RecyclerMoviesView suggestMovix;
    public final ImageButton back;
    public final FloatingActionButton floatActionPlay;
    public final AdBannerView adBannerViewBottom;

    /**
     * Each lookup searches the root and its descendants depth-first and takes the first view with
     * that id, so an id that appears twice in the layout binds only to the earlier view. An id
     * that is absent from the layout leaves its field null, because no check follows the lookup.
     */
    private FragmentDetailBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        promoteView = rootView.findViewById(R.id.promote_view);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        dotIndicator = rootView.findViewById(R.id.dot_indicator);
        play = rootView.findViewById(R.id.play);
        toolbar = rootView.findViewById(R.id.toolbar);
        scrollView = rootView.findViewById(R.id.scroll_view);
        blurImage = rootView.findViewById(R.id.blur_image);
        cardPoster = rootView.findViewById(R.id.card_poster);
        poster = rootView.findViewById(R.id.poster);
        title = rootView.findViewById(R.id.title);
        quality = rootView.findViewById(R.id.quality);
        actionButtons = rootView.findViewById(R.id.action_buttons);
        detail = rootView.findViewById(R.id.detail);
        media = rootView.findViewById(R.id.media);
        trailer = rootView.findViewById(R.id.trailer);
        relatedMovix = rootView.findViewById(R.id.related_movix);
        suggestMovix = rootView.findViewById(R.id.suggest_movix);
        back = rootView.findViewById(R.id.back);
        floatActionPlay = rootView.findViewById(R.id.float_action_play);
        adBannerViewBottom = rootView.findViewById(R.id.ad_banner_view_bottom);
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the layout's root element have nothing
     * to build parameters from and are dropped. The caller supplies parameters when it adds the
     * root.
     */
    public static FragmentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent together with false lets the inflater build the root's layout parameters from
     * that parent, while returning the inflated root itself rather than the parent, which is what
     * bind needs to cast.
     */
    public static FragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_detail, parent, false);
        // attachToParent true requires a non-null parent; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDetailBinding bind(View rootView) {
        // The cast throws ClassCastException unless the view passed in is a CoordinatorLayout,
        // such as the root of this layout.
        return new FragmentDetailBinding((CoordinatorLayout) rootView);
    }
}
