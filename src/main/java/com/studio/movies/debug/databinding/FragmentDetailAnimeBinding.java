/*
 * Gives typed access to the fragment_detail_anime layout. It covers a back button, a
 * SwipeRefreshLayout and a NestedScrollView, and a CardView holding the poster image. It also
 * holds the title, quality and content texts, a favourite ActionButtonView, two ChipGroups for
 * tags and episode groups, and a bottom banner. All twelve are found once under the LinearLayout
 * root, so the detail screen fills and updates them through these fields.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flex.hd.movies2021.R;
import com.google.android.material.chip.ChipGroup;

import kmobile.library.ad.view.AdBannerView;
import kmobile.library.widget.ActionButtonView;

public final class FragmentDetailAnimeBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ImageButton back;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final NestedScrollView scrollView;
    public final CardView cardPoster;
    public final SimpleDraweeView poster;
    public final TextView title;
    public final TextView quality;
    public final ActionButtonView favorite;
    public final TextView content;
    /**
     * chips and episodeGroups are both ChipGroups. The binding adds no chips, so whatever fills
     * them must create and add each Chip.
     */
    public final ChipGroup chips;
    public final ChipGroup episodeGroups;
    public final AdBannerView adBannerViewBottom;

    /**
     * Lookups run in the order of the fields and search the whole tree, so views nested inside the
     * swipe, scroll and card containers are still found directly.
     */
    private FragmentDetailAnimeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        scrollView = rootView.findViewById(R.id.scroll_view);
        cardPoster = rootView.findViewById(R.id.card_poster);
        poster = rootView.findViewById(R.id.poster);
        title = rootView.findViewById(R.id.title);
        quality = rootView.findViewById(R.id.quality);
        favorite = rootView.findViewById(R.id.favorite);
        content = rootView.findViewById(R.id.content);
        chips = rootView.findViewById(R.id.chips);
        episodeGroups = rootView.findViewById(R.id.episode_groups);
        adBannerViewBottom = rootView.findViewById(R.id.ad_banner_view_bottom);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDetailAnimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. The root is added to it only
     * when attachToParent is true, and that needs a non-null parent.
     */
    public static FragmentDetailAnimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_detail_anime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout makes this cast throw ClassCastException.
     */
    public static FragmentDetailAnimeBinding bind(View rootView) {
        return new FragmentDetailAnimeBinding((LinearLayout) rootView);
    }
}
