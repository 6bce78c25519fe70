/*
 * Binds the fragment_main layout: a LinearLayout root with an information banner, a PromoteView, a
 * SwipeRefreshLayout, a NestedScrollView, a GenreGroupView, ten RecyclerMoviesView rows, a
 * notification FloatingActionButton and a bottom AdBannerView. Every instance comes from bind,
 * which inflate calls after building the tree. The private constructor finds all seventeen child
 * views by id in one pass, and the final fields then hold them for as long as the binding is kept.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.internal.hd.ui.views.GenreGroupView;
import com.facebook.internal.hd.ui.views.RecyclerMoviesView;
import com.flex.hd.movies2021.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kmobile.library.ad.view.AdBannerView;
import kmobile.library.widget.InformationBannerCardView;
import kmobile.library.widget.PromoteView;

public final class FragmentMainBinding {
    @NonNull
    private final LinearLayout rootView;
    public final InformationBannerCardView informationBannerCardView;
    public final PromoteView promoteView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final NestedScrollView scrollView;
    public final GenreGroupView genres;
    /**
     * The ten RecyclerMoviesView fields share one type, so only their ids tell them apart.
     * Swapping two ids in the constructor would still compile and would quietly bind each field to
     * the other row.
     */
    public final RecyclerMoviesView moviesMostWant;
    public final RecyclerMoviesView moviesMyFavorite;
    public final RecyclerMoviesView moviesRecentWatch;
    public final RecyclerMoviesView moviesLastUpdated;
    public final RecyclerMoviesView moviesAction;
    public final RecyclerMoviesView moviesSciFi;
    public final RecyclerMoviesView moviesHorror;
    public final RecyclerMoviesView moviesComedy;
    public final RecyclerMoviesView moviesCrime;
    public final RecyclerMoviesView moviesAnimation;
    public final FloatingActionButton notification;
    public final AdBannerView adBannerViewBottom;

    /**
     * Because the views are held in fields, the whole tree stays reachable while this binding is
     * referenced. Dropping the caller's reference to the binding is what lets the views be
     * collected once the tree itself is discarded.
     */
    private FragmentMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        informationBannerCardView = rootView.findViewById(R.id.information_banner_card_view);
        promoteView = rootView.findViewById(R.id.promote_view);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        scrollView = rootView.findViewById(R.id.scroll_view);
        genres = rootView.findViewById(R.id.genres);
        moviesMostWant = rootView.findViewById(R.id.movies_most_want);
        moviesMyFavorite = rootView.findViewById(R.id.movies_my_favorite);
        moviesRecentWatch = rootView.findViewById(R.id.movies_recent_watch);
        moviesLastUpdated = rootView.findViewById(R.id.movies_last_updated);
        moviesAction = rootView.findViewById(R.id.movies_action);
        moviesSciFi = rootView.findViewById(R.id.movies_sci_fi);
        moviesHorror = rootView.findViewById(R.id.movies_horror);
        moviesComedy = rootView.findViewById(R.id.movies_comedy);
        moviesCrime = rootView.findViewById(R.id.movies_crime);
        moviesAnimation = rootView.findViewById(R.id.movies_animation);
        notification = rootView.findViewById(R.id.notification);
        adBannerViewBottom = rootView.findViewById(R.id.ad_banner_view_bottom);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters. When parent is null, the root's
        // layout attributes are dropped, just as in the one-argument overload.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding bind(View rootView) {
        return new FragmentMainBinding((LinearLayout) rootView);
    }
}
