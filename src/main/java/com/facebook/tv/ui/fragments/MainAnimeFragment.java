/*
 * Builds the series home as a vertical set of RecyclerAnimeView rows in layoutBlocks. loadHome is
 * the single entry point: setup, pull to refresh and the two detail events all call it. Online it
 * starts TaskTvSeriesHome with HomeAnimeResultObserver, which caches the result and calls back
 * into showHome; offline it shows the cached copy straight away. Each showHome call that has data
 * rebuilds every row from scratch.
 */
package com.facebook.tv.ui.fragments;

import android.os.Bundle;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.facebook.tv.eventbus.TvSeriesFavoriteEventBus;
import com.facebook.tv.eventbus.TvSeriesHistoryEventBus;
import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.network.model.TvSeriesHome;
import com.facebook.tv.network.task.TaskTvSeriesHome;
import com.facebook.tv.ui.activities.ActivityHelperAnime;
import com.facebook.tv.ui.views.RecyclerAnimeView;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentMainAnimeBinding;

import kmobile.library.utils.ApplicationUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Series home, the twin of MainV5Fragment: the groups of the series home from the server, one row
 * each, cached for offline use (TvSeriesHome.getCache); pull to refresh reloads them. The toolbar's
 * bell opens the notifications and its search the series search. Favourites and watched episodes
 * recorded in a series' detail reload it.
 */
public class MainAnimeFragment extends BaseFragment<FragmentMainAnimeBinding> {

    public static MainAnimeFragment newInstance() {
        MainAnimeFragment fragment = new MainAnimeFragment();
        Bundle args = new Bundle();
        // PAGE_NAME names the screen in the arguments; nothing in this class reads it.
        args.putString("PAGE_NAME", "Main Anime Fragment");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_main_anime;
    }

    @Override
    protected void initToolbar() {
        initDefaultToolbar();
        setTitle(R.string.app_name);
        mBinding.btn2.setImageResource(kmobile.library.R.mipmap.ic_bell_white_48dp);
        mBinding.btn2.setOnClickListener(v -> ActivityHelper.openNotification(getContext()));
        mBinding.btnSearch.setOnClickListener(v -> ActivityHelperAnime.openSearchAnimeActivity(getContext()));
    }

    @Override
    public void setupUI() {
        loadHome();
        mBinding.swipeRefreshLayout.setOnRefreshListener(this::loadHome);
    }

    @Override
    public void loadAds() {
        // The bottom banner follows the ad places from Config, and onDestroy releases it.
        AdPlaceBilling.loadBottomAd(getContext(), mBinding.adBannerViewBottom, Config.getAdPlacesInstance());
    }

    @Override
    public void logScreenView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.adBannerViewBottom.onDestroy();
    }

    /**
     * As on the movie home, the spinner stops at once; offline the cached home is shown and no
     * request is made.
     */
    private void loadHome() {
        mBinding.swipeRefreshLayout.setRefreshing(false);
        if (!ApplicationUtil.isOnline()) {
            // getCache can give null when nothing was cached. showHome then returns at once and
            // the screen keeps its rows, which are empty on a first start.
            showHome(TvSeriesHome.getCache());
            return;
        }
        // The task is given the same CACHE name that the observer writes the home under.
        TaskTvSeriesHome task = new TaskTvSeriesHome(TvSeriesHome.CACHE);
        // The request is tied to the fragment's disposables. The observer keeps this fragment so
        // it can call showHome when the result arrives.
        getCompositeDisposable().add(task.start(new HomeAnimeResultObserver(this, task)));
    }

    /**
     * A favourite or a watched episode recorded in a series' detail changes the user's own rows,
     * so the home loads again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTvSeriesFavoriteEventBus(TvSeriesFavoriteEventBus event) {
        loadHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTvSeriesHistoryEventBus(TvSeriesHistoryEventBus event) {
        // This is the same reload as for favourites; offline it just shows the cache again.
        loadHome();
    }

    /**
     * One row per group, tagged with the group's key; a null home (nothing cached) leaves the rows
     * as they are.
     */
    void showHome(TvSeriesHome home) {
        // A home with a null data list is treated like no home. An empty list, by contrast, clears
        // every row.
        if (home == null || home.getData() == null) {
            return;
        }
        mBinding.layoutBlocks.removeAllViews();
        for (TvSeriesGroupDetail group : home.getData()) {
            // Each row is added to the layout before showBlock gets its group, and is tagged with
            // the group's key. With three groups, the layout ends with three rows in the order of
            // getData().
            RecyclerAnimeView row = new RecyclerAnimeView(getContext());
            mBinding.layoutBlocks.addView(row);
            row.setTag(group.getKey());
            row.showBlock(this, group);
        }
    }
}
