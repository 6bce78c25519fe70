/*
 * Shows the watch, favorite, share and more buttons on the newer detail screen and routes each
 * click to the DetailV5Fragment. Unlike the older variant, it does not read or change the favorite
 * flag itself. A favorite click asks the fragment to add or delete the favorite, and the fragment
 * reports the updated movie back through Callback, which shows a snackbar and redraws the button.
 * setupUI must run after construction to wire the listeners and draw the initial favorite state
 * from the movie as passed in.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.fragments.DetailV5Fragment;
import com.facebook.internal.hd.ui.fragments.MoreActionsFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.LayoutDetailActionButtonsBinding;

import javax.annotation.Nonnull;

import kmobile.library.ad.view.AdBannerView;
import kmobile.library.utils.Log;
import kmobile.library.widget.MySnackBar;

public class MovixDetailActionButtonsV5View extends FrameLayout {

    /**
     * Set by initBinding in every constructor, so it is non-null for the view's whole life.
     */
    private LayoutDetailActionButtonsBinding actionButtonsBinding;

    public MovixDetailActionButtonsV5View(@NonNull Context context) {
        super(context);
        initBinding();
    }

    /**
     * Picks the filled or outlined icon and the matching label from the movie's current flag. It
     * is used both at setup and after each toggle.
     */
    private void updateFavoriteState(Movix movix) {
        Log.i("isFavorite : " + movix.isFavorite());
        actionButtonsBinding.favorite.setIcon(movix.isFavorite() ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        actionButtonsBinding.favorite.setLabel(movix.isFavorite() ? kmobile.library.R.string.favorited : kmobile.library.R.string.favorite);
    }

    private void initBinding() {
        // Inflates the shared action-buttons layout and attaches it to this frame (attachToParent
        // true), so the buttons become its children.
        actionButtonsBinding = LayoutDetailActionButtonsBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private static void playMovix(DetailV5Fragment detailFragment, Movix movix, View clicked) {
        detailFragment.play(movix);
    }

    /**
     * The snackbar text and the button state are both derived from the movie the fragment passed
     * back, not from the one captured in setupUI.
     */
    private void onFavoriteToggled(Movix movix) {
        MySnackBar.builder(this)
                .setText(movix.isFavorite() ? kmobile.library.R.string.added_to_favorite : kmobile.library.R.string.removed_from_favorite)
                .success().show();
        updateFavoriteState(movix);
    }

    private void onFavoriteClicked(DetailV5Fragment detailFragment, View clicked) {
        // The fragment decides whether to add or delete. The view reacts only when updateButton is
        // called, so the button changes only if the fragment calls back.
        detailFragment.checkAddOrDeleteFavorite(new Callback() {
            @Override
            public void updateButton(Movix movix) {
                onFavoriteToggled(movix);
            }
        });
    }

    private void onShareClicked(Movix movix, View clicked) {
        Log.i("Click share movix");
        movix.shareMovix(getContext());
    }

    private static void onMoreClicked(Movix movix, DetailV5Fragment detailFragment, View clicked) {
        // Opens the extra-actions sheet for this movie id in the fragment's child manager, using
        // the class name as the tag.
        MoreActionsFragment.newInstance(movix.getId()).show(detailFragment.getChildFragmentManager(), MoreActionsFragment.class.getSimpleName());
    }

    /**
     * Each listener captures this fragment and movie, so calling setupUI again replaces all four
     * handlers with ones bound to the new arguments.
     */
    public void setupUI(@Nonnull DetailV5Fragment detailFragment, @NonNull Movix movix, @Nonnull AdBannerView adBannerView) {
        actionButtonsBinding.watch.setOnClickListener(clicked -> playMovix(detailFragment, movix, clicked));
        actionButtonsBinding.favorite.setOnClickListener(clicked -> onFavoriteClicked(detailFragment, clicked));
        actionButtonsBinding.share.setOnClickListener(clicked -> onShareClicked(movix, clicked));
        actionButtonsBinding.more.setOnClickListener(clicked -> onMoreClicked(movix, detailFragment, clicked));
        updateFavoriteState(movix);
    }

    public MovixDetailActionButtonsV5View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public MovixDetailActionButtonsV5View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    /**
     * Lets the fragment hand back the movie whose favorite flag the button should now reflect.
     */
    public interface Callback {
        void updateButton(Movix updatedMovix);
    }
}
