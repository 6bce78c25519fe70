/*
 * Adapts the shared series list screen to favourites by supplying the first-page and next-page
 * favourite tasks and the title. It stays registered on the default EventBus from onCreate to
 * onDestroy, so a favourite flip posted by DetailAnimeFragment updates its adapter directly: a new
 * favourite is added at the top, an unfavourited series is removed by id, and the list is then
 * redrawn in full.
 */
package com.facebook.tv.ui.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.tv.eventbus.TvSeriesFavoriteEventBus;
import com.facebook.tv.network.model.TvSeriesDetail;
import com.facebook.tv.network.response.ResponseTvSeriesGroupDetail;
import com.facebook.tv.network.task.TaskTvSeriesGetFavorite;
import com.facebook.tv.network.task.TaskTvSeriesNextFavorite;
import com.flex.hd.movies2021.R;

import kmobile.library.network.task.BaseTask;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * The user's favourite series from the server, the twin of FavoriteMovieFragment: the first page
 * loads on setup and on pull to refresh, later pages come through nextPageUrl, and favourite
 * changes made in a series' detail keep the list current without a reload. A row opens the
 * series' detail.
 */
public class FavoriteAnimeFragment extends SeriesGroupListFragment {

    public static FavoriteAnimeFragment newInstance() {
        return new FavoriteAnimeFragment();
    }

    @Override
    protected int titleRes() {
        return R.string.my_favorites;
    }

    @Override
    protected BaseTask<BaseParam, Response, ResponseTvSeriesGroupDetail> firstPageTask() {
        // An empty BaseParam is enough here; the task itself adds the auth header.
        return new TaskTvSeriesGetFavorite(new BaseParam());
    }

    @Override
    protected BaseTask<BaseParam, Response, ResponseTvSeriesGroupDetail> nextPageTask(RequestMovieNextPage next) {
        // next is supplied by the base list for the following page, and each call returns a new
        // task.
        return new TaskTvSeriesNextFavorite(next);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the fragment, so changes made in a detail opened from
        // this list arrive while it is stopped.
        setEnabledDefaultSubscribeEventBus(false);
        // Paired with unregister in onDestroy; greenrobot EventBus throws if the same object
        // registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery to a fragment that is being destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A newly favourited series goes to the top of the list, an unfavourited one is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTvSeriesFavoriteEventBus(TvSeriesFavoriteEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        TvSeriesDetail detail = eventBus.getDetail();
        // The sender has already flipped the flag, so true means the series was just favourited.
        if (detail.isFavorite()) {
            // Index 0 puts the newest favourite on top.
            adapter.addFirstItem(detail);
        } else {
            // Removal matches by id, so this copy need not be the same object the list holds.
            adapter.removeItem(detail);
        }
        // A full notify is needed because addFirstItem and removeItem change the list without
        // notifying.
        adapter.notifyDataSetChanged();
        mBinding.layoutRecyclerView.checkList();
    }
}
