/*
 * Specialises FavoriteMovieFragment by overriding its hooks: the title string, the task for the
 * first page and the task for each following page, which here fetch the watch history instead of
 * the favourites.
 */
package com.facebook.internal.hd.ui.fragments;

import com.facebook.internal.hd.eventbus.MovieFavoriteEventBus;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.internal.hd.network.response.ResponseMovieGroupDetail;
import com.facebook.internal.hd.network.task.TaskMovieGetHistory;
import com.facebook.internal.hd.network.task.TaskMovieNextHistory;
import com.flex.hd.movies2021.R;

import kmobile.library.network.task.BaseTask;

import retrofit2.Response;

/**
 * Lists the movies the user watched, as the server keeps them: the favourites screen over the
 * history calls. The first page loads on setup and on swipe refresh, later pages come through
 * nextPageUrl.
 */
public class RecentWatchMovieFragment extends FavoriteMovieFragment {

    public static RecentWatchMovieFragment newInstance() {
        return new RecentWatchMovieFragment();
    }

    @Override
    protected int titleRes() {
        return R.string.recent_watch;
    }

    @Override
    protected BaseTask<BaseParam, Response, ResponseMovieGroupDetail> firstPageTask() {
        // A new task is built on every call rather than kept and reused.
        return new TaskMovieGetHistory();
    }

    @Override
    protected BaseTask<BaseParam, Response, ResponseMovieGroupDetail> nextPageTask(RequestMovieNextPage next) {
        // next carries what the server needs to fetch the following page; the task is built around
        // it.
        return new TaskMovieNextHistory(next);
    }

    /**
     * The watched list does not follow favourite changes.
     */
    @Override
    public void onMovieFavoriteEventBus(MovieFavoriteEventBus eventBus) {
    }
}
