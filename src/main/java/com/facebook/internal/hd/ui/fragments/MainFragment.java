/*
 * Builds the home screen: a scroll of movie sections, each loaded by showListGenre with a search
 * type from SearchType, plus a promote view, a bottom banner ad and a notification button. setupUI
 * and swipe-to-refresh load the main sections. onStart reloads the favorites and recent-watch
 * rows, and EventBus events refresh single parts or hide the ad after a purchase. While the page
 * scrolls, the notification button is hidden, and a Handler shows it again shortly after scrolling
 * stops.
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.constant.SearchType;
import com.facebook.internal.hd.eventbus.BillingPurchasedEventBus;
import com.facebook.internal.hd.eventbus.ConfigDataEventBus;
import com.facebook.internal.hd.eventbus.RefreshRecentWatchedEventBus;
import com.facebook.internal.hd.eventbus.UpdatedMoviesEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentMainBinding;

import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment<FragmentMainBinding> implements SearchType {

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("PAGE_NAME", "Main Fragment");

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void logScreenView() {
    }

    @Override
    protected void initToolbar() {
        initDefaultToolbar();
        setTitle(com.hzn.lib.R.string.app_name);
        ((ImageView) mBinding.getRoot().findViewById(R.id.btn2)).setImageResource(kmobile.library.R.mipmap.ic_bell_white_48dp);
        mBinding.getRoot().findViewById(R.id.btn2).setOnClickListener(this::onToolbarBellClick);
    }

    private void onToolbarBellClick(View v) {
        ActivityHelper.openNotification(getContext());
    }

    @Override
    public void loadAds() {
        AdPlaceBilling.loadBottomAd(getContext(), mBinding.adBannerViewBottom, Config.getAdPlacesInstance());
    }

    //region EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingPurchasedEventBus(BillingPurchasedEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        // After a purchase, the bottom banner is hidden and taken out of the layout.
        mBinding.adBannerViewBottom.hideAd();
        mBinding.adBannerViewBottom.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers itself here and unregisters in onDestroy, so events are delivered for the
        // fragment's whole life.
        setEnabledDefaultSubscribeEventBus(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The banner and the genres view are told to release their resources along with the
        // fragment.
        mBinding.adBannerViewBottom.onDestroy();
        mBinding.genres.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        // When config data arrives, the banner card and the promote view are rebuilt from Config,
        // so they reflect data that came after setupUI ran.
        mBinding.informationBannerCardView.refreshUI();
        mBinding.promoteView.setupUI(this, Config.getInstance().getPromote());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(UpdatedMoviesEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        // Same row and arguments as in loadMovieSections, reloaded alone when the last-updated
        // list changes.
        mBinding.moviesLastUpdated.showListGenre(this, R.layout.item_movix_small, SEARCH_LAST_UPDATED, 20, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecentWatchedEventBus(RefreshRecentWatchedEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        mBinding.moviesRecentWatch.showListGenre(this, R.layout.item_movix_small, SEARCH_RECENT_WATCH, 10, 1);
    }
    //endregion

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, so changes to favorites or
        // watch history made on other screens show on return.
        mBinding.moviesMyFavorite.showListGenre(this, R.layout.item_movix_small, SEARCH_FAVORITE, 10, 1);
        mBinding.moviesRecentWatch.showListGenre(this, R.layout.item_movix_small, SEARCH_RECENT_WATCH, 10, 1);
    }

    /**
     * A Handler made with no looper argument posts to the looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Kept in a field so the same instance can be removed before it is posted again.
     */
    private Runnable showNotificationTask = () -> showNotificationBadge();

    @Override
    public void setupUI() {
        loadMovieSections();

        mBinding.scrollView.setOnScrollChangeListener(this::onScrollChanged);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);

        mBinding.notification.setOnClickListener(this::onNotificationClick);

        mBinding.promoteView.setupUI(this, Config.getInstance().getPromote());
    }

    private void onNotificationClick(View view) {
        ActivityHelper.openNotification(getContext());
    }

    private void onSwipeRefresh() {
        loadMovieSections();
    }

    private void loadMovieSections() {
        mBinding.moviesMostWant.showListGenre(this, R.layout.item_movix_small, SEARCH_MOST_WANT, 30, 2);
        mBinding.moviesAction.showListGenre(this, R.layout.item_movix_small, SEARCH_GENRE_ACTION, 20, 1);
        mBinding.moviesLastUpdated.showListGenre(this, R.layout.item_movix_small, SEARCH_LAST_UPDATED, 20, 2);
        mBinding.moviesSciFi.showListGenre(this, R.layout.item_movix_small, SEARCH_GENRE_SCI_FI, 15, 1);
        mBinding.moviesHorror.showListGenre(this, R.layout.item_movix_small, SEARCH_GENRE_HORROR, 15, 1);
        mBinding.moviesComedy.showListGenre(this, R.layout.item_movix_small, SEARCH_GENRE_COMEDY, 15, 1);
        mBinding.moviesCrime.showListGenre(this, R.layout.item_movix_small, SEARCH_GENRE_CRIME, 15, 1);
        mBinding.moviesAnimation.showListGenre(this, R.layout.item_movix_small, SEARCH_GENRE_ANIMATION, 15, 1);
        // Ends the swipe indicator as soon as the section calls above have returned.
        mBinding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Drops a pending show so it cannot run against the view after the view is destroyed.
        handler.removeCallbacks(showNotificationTask);
        super.onDestroyView();
    }

    private void onScrollChanged(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only a vertical change hides the button; a horizontal-only change still reschedules the
        // show.
        if (scrollY != oldScrollY) {
            mBinding.notification.hide();
        }
        handler.removeCallbacks(showNotificationTask);
        // Every scroll event pushes the show back, so it runs 600 ms after the last event. For
        // example, events at 0, 200 and 400 ms show the button at 1000 ms.
        handler.postDelayed(showNotificationTask, 600);
    }

    private void showNotificationBadge() {
        mBinding.notification.show();
    }
}
