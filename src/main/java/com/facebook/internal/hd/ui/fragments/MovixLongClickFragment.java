/*
 * Bottom sheet shown on a long press of a movie, offering to mark it as a favorite. onCreate loads
 * the movie from the local Realm store by its "Movix_ID" argument and dismisses the sheet when no
 * record is found. The favorite action writes the updated movie back, closes the sheet, shows a
 * toast and posts a sticky RefreshRecentWatchedEventBus. The nested listener opens this sheet for
 * a given movie id.
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.eventbus.RefreshRecentWatchedEventBus;
import com.facebook.internal.hd.network.model.Movix;
import com.studio.movies.debug.databinding.DialogMovixLongClickBinding;

import es.dmoral.toasty.Toasty;

import javax.annotation.Nonnull;

import kmobile.library.R;
import kmobile.library.base.BaseBottomSheetDialogFragment;
import kmobile.library.base.MyApplication;
import kmobile.library.realm.RealmDAO;

import org.greenrobot.eventbus.EventBus;

public class MovixLongClickFragment extends BaseBottomSheetDialogFragment<DialogMovixLongClickBinding> {

    private Movix movix = null;

    public static MovixLongClickFragment newInstance(@Nonnull String movixId) {
        MovixLongClickFragment fragment = new MovixLongClickFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("Movix_ID", movixId);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected int layoutId() {
        return com.flex.hd.movies2021.R.layout.dialog_movix_long_click;
    }

    @Override
    public void setupUI() {
        binding.addToFavorite.setOnClickListener(this::addToFavorite);
    }

    @Override
    public void loadAds() {

    }

    @Override
    public void logScreenView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAO is closed on both branches; a missing record dismisses the sheet and leaves
        // movix null.
        String movieId = getArguments().getString("Movix_ID");
        RealmDAO<MovixSearchRealm> realmDAO = new RealmDAO<>(MovixSearchRealm.class);
        MovixSearchRealm searchRealm = realmDAO.findById(movieId);
        if (searchRealm == null) {
            realmDAO.close();
            dismiss();
            return;
        }
        movix = searchRealm.getMovix();
        realmDAO.close();
    }

    private void addToFavorite(View view) {
        // Sets the flag on the in-memory movie, then saves a new MovixSearchRealm built from it.
        // The toast uses the application context because the sheet has already been dismissed. The
        // event is posted sticky, so a subscriber that registers later still receives the last
        // one.
        movix.setFavorite(true);
        RealmDAO<MovixSearchRealm> realmDAO = new RealmDAO<>(MovixSearchRealm.class);
        realmDAO.saveOrUpdate(new MovixSearchRealm(movix));
        realmDAO.close();
        dismiss();
        Toasty.info(MyApplication.mContext, R.string.added_to_favorite, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().postSticky(new RefreshRecentWatchedEventBus());
    }


    /**
     * Long-click listener that holds a movie id and a fragment manager; each long press creates
     * and shows a new sheet for that id.
     */
    public static class MovixLongClickListener implements View.OnLongClickListener {
        private String movieId = null;
        private FragmentManager fragmentManager = null;

        public MovixLongClickListener(String movieId, FragmentManager fragmentManager) {
            this.movieId = movieId;
            this.fragmentManager = fragmentManager;
        }

        @Override
        public boolean onLongClick(View view) {
            MovixLongClickFragment.newInstance(movieId).show(fragmentManager, ReportFragment.class.getSimpleName());
            return false;
        }
    }

}
