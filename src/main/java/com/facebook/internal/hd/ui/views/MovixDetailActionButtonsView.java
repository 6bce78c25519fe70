/*
 * Shows the watch, favorite, share and more buttons on the detail screen. It keeps the favorite
 * flag in step with the movie's stored search record. setupUI first reads that flag from Realm,
 * creating the record if none exists. It then wires the four buttons and draws the favorite state.
 * A favorite click toggles the flag on the movie itself, redraws the button and confirms with a
 * snackbar.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.fragments.DetailFragment;
import com.facebook.internal.hd.ui.fragments.MoreActionsFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.LayoutDetailActionButtonsBinding;

import javax.annotation.Nonnull;

import kmobile.library.ad.view.AdBannerView;
import kmobile.library.realm.RealmDAO;
import kmobile.library.utils.Log;
import kmobile.library.widget.MySnackBar;

public class MovixDetailActionButtonsView extends FrameLayout {

    /**
     * Set by initBinding in every constructor, so setupUI and the click handlers can use it
     * without null checks.
     */
    private LayoutDetailActionButtonsBinding actionButtonsBinding;

    public MovixDetailActionButtonsView(@NonNull Context context) {
        super(context);
        initBinding();
    }

    /**
     * Filled icon and "favorited" label when the flag is true, outlined icon and "favorite" label
     * otherwise.
     */
    private void updateFavoriteState(Movix movix) {
        Log.i("isFavorite : " + movix.isFavorite());
        actionButtonsBinding.favorite.setIcon(movix.isFavorite() ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        actionButtonsBinding.favorite.setLabel(movix.isFavorite() ? kmobile.library.R.string.favorited : kmobile.library.R.string.favorite);
    }

    private void initBinding() {
        actionButtonsBinding = LayoutDetailActionButtonsBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private static void playMovix(DetailFragment detailFragment, Movix movix, View clicked) {
        detailFragment.play(movix);
    }

    /**
     * doActionFavorite runs before both the redraw and the snackbar, so both read the flag after
     * the toggle. If the movie was a favorite, the button goes back to outlined and the snackbar
     * says it was removed.
     */
    private void onFavoriteClicked(Movix movix, View clicked) {
        Log.i("Click favorite movix");
        movix.doActionFavorite();
        updateFavoriteState(movix);

        MySnackBar.builder(this)
                .setText(movix.isFavorite() ? kmobile.library.R.string.added_to_favorite : kmobile.library.R.string.removed_from_favorite)
                .success().show();
    }

    private void onShareClicked(Movix movix, View clicked) {
        Log.i("Click share movix");
        movix.shareMovix(getContext());
    }

    private static void onMoreClicked(Movix movix, DetailFragment detailFragment, View clicked) {
        // Shows the extra-actions sheet for this movie id in the fragment's child fragment
        // manager.
        MoreActionsFragment.newInstance(movix.getId()).show(detailFragment.getChildFragmentManager(), MoreActionsFragment.class.getSimpleName());
    }

    public void setupUI(@Nonnull DetailFragment detailFragment, @NonNull Movix movix, @Nonnull AdBannerView adBannerView) {
        // Looks up the stored record by movie id. On the first visit no record exists, so one is
        // saved from the movie and read back, which makes the next isFavorite call work on the
        // stored copy.
        RealmDAO<MovixSearchRealm> movixSearchRealmRealmDAO = new RealmDAO<>(MovixSearchRealm.class);
        MovixSearchRealm movixSearchRealm = movixSearchRealmRealmDAO.findById(movix.getId());
        if (movixSearchRealm == null) {
            movixSearchRealmRealmDAO.saveOrUpdate(new MovixSearchRealm(movix));
            movixSearchRealm = movixSearchRealmRealmDAO.findById(movix.getId());
        }

        // The stored flag is copied onto the movie before the DAO is closed. The click handlers
        // then work only with the movie, not with Realm.
        movix.setFavorite(movixSearchRealm.isFavorite());
        movixSearchRealmRealmDAO.close();

        // The listeners capture this fragment and movie, so a later setupUI call rebinds all four
        // buttons.
        actionButtonsBinding.watch.setOnClickListener(clicked -> playMovix(detailFragment, movix, clicked));
        actionButtonsBinding.favorite.setOnClickListener(clicked -> onFavoriteClicked(movix, clicked));
        actionButtonsBinding.share.setOnClickListener(clicked -> onShareClicked(movix, clicked));
        actionButtonsBinding.more.setOnClickListener(clicked -> onMoreClicked(movix, detailFragment, clicked));
        updateFavoriteState(movix);
    }

    public MovixDetailActionButtonsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public MovixDetailActionButtonsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }
}
