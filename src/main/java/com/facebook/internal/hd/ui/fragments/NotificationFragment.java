/*
 * Lists movies received by push notification. setupUI reads the stored push result and swaps each
 * movie for its local Realm record when one exists, so locally saved changes are shown. It then
 * passes the list to the movies view; a null or empty list shows the no-data view instead. Screen
 * views are logged to Firebase Analytics as "Notification".
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.dao.PushResultDAO;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.network.model.Movix;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentNotificationBinding;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kmobile.library.firebase.FirebaseAnalyticsUtil;
import kmobile.library.realm.RealmDAO;

public class NotificationFragment extends BaseFragment<FragmentNotificationBinding> {

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }


    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(getLifecycleActivity(), "Notification");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupUI() {
        LinkedList<Movix> list = PushResultDAO.getResultPush(getContext()).getMovies();
        if (list != null && list.size() > 0) {
            List<Movix> result = new ArrayList<>();
            RealmDAO<MovixSearchRealm> realmDAO = new RealmDAO<>(MovixSearchRealm.class);
            // Order is kept: for pushed movies [A, B] where only B is stored, the result holds A
            // as pushed and B from the store.
            for (Movix movix : list) {
                MovixSearchRealm searchRealm = realmDAO.findById(movix.getId());
                if (searchRealm != null) {
                    result.add(searchRealm.getMovix());
                } else {
                    result.add(movix);
                }
            }
            // The DAO is closed only after the loop, because every lookup shares it.
            realmDAO.close();
            mBinding.movies.showListNotification(this, result);
        } else {
            mBinding.noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public void loadAds() {

    }
}
