/*
 * Gives direct handles to the views of fragment_main_v5, which has a LinearLayout root. Besides
 * the banner, the PromoteView, the SwipeRefreshLayout and the GenreGroupV5View, the layout holds
 * five RecyclerBlockMoviesView blocks, two native AdBannerView slots and a bottom banner. inflate
 * creates the tree from the resource and bind wraps it. The constructor finds the twelve children
 * once and keeps them in final fields.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.internal.hd.ui.views.GenreGroupV5View;
import com.facebook.internal.hd.ui.views.RecyclerBlockMoviesView;
import com.flex.hd.movies2021.R;
import kmobile.library.ad.view.AdBannerView;
import kmobile.library.widget.InformationBannerCardView;
import kmobile.library.widget.PromoteView;

public final class FragmentMainV5Binding {
    @NonNull
    private final LinearLayout rootView;
    public final InformationBannerCardView informationBannerCardView;
    public final PromoteView promoteView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final GenreGroupV5View genres;
    /**
     * The blocks are numbered 1 to 5 by id, and the fields keep that numbering. In declaration
     * order, the two native ad fields come after block 1 and after block 3, and the constructor's
     * lookups follow the same order.
     */
    public final RecyclerBlockMoviesView layoutBlock1;
    public final AdBannerView adBannerViewNative1;
    public final RecyclerBlockMoviesView layoutBlock2;
    public final RecyclerBlockMoviesView layoutBlock3;
    public final AdBannerView adBannerViewNative2;
    public final RecyclerBlockMoviesView layoutBlock4;
    public final RecyclerBlockMoviesView layoutBlock5;
    public final AdBannerView adBannerViewBottom;

    private FragmentMainV5Binding(LinearLayout rootView) {
        this.rootView = rootView;
        informationBannerCardView = rootView.findViewById(R.id.information_banner_card_view);
        promoteView = rootView.findViewById(R.id.promote_view);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        genres = rootView.findViewById(R.id.genres);
        layoutBlock1 = rootView.findViewById(R.id.layout_block1);
        adBannerViewNative1 = rootView.findViewById(R.id.ad_banner_view_native1);
        layoutBlock2 = rootView.findViewById(R.id.layout_block2);
        layoutBlock3 = rootView.findViewById(R.id.layout_block3);
        adBannerViewNative2 = rootView.findViewById(R.id.ad_banner_view_native2);
        layoutBlock4 = rootView.findViewById(R.id.layout_block4);
        layoutBlock5 = rootView.findViewById(R.id.layout_block5);
        adBannerViewBottom = rootView.findViewById(R.id.ad_banner_view_bottom);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMainV5Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainV5Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_v5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates nothing; it only wraps a tree built elsewhere, so calling it twice on one root
     * gives two bindings that hold the same view objects.
     */
    public static FragmentMainV5Binding bind(View rootView) {
        return new FragmentMainV5Binding((LinearLayout) rootView);
    }
}
