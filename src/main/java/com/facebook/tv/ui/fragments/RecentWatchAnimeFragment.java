/*
 * Fills in SeriesGroupListFragment with the history title and the two history calls. All loading,
 * paging and refresh logic lives in that base class.
 */
package com.facebook.tv.ui.fragments;

import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.tv.network.response.ResponseTvSeriesGroupDetail;
import com.facebook.tv.network.task.TaskTvSeriesGetHistory;
import com.facebook.tv.network.task.TaskTvSeriesNextHistory;
import com.flex.hd.movies2021.R;

import kmobile.library.network.task.BaseTask;

import retrofit2.Response;

/**
 * The series the user watched, as the server keeps them (the latest first), the twin of
 * RecentWatchMovieFragment: the first page loads on setup and on pull to refresh, later pages come
 * through nextPageUrl. A row opens the series' detail.
 */
public class RecentWatchAnimeFragment extends SeriesGroupListFragment {

    public static RecentWatchAnimeFragment newInstance() {
        return new RecentWatchAnimeFragment();
    }

    @Override
    protected int titleRes() {
        return R.string.recent_watch;
    }

    @Override
    protected BaseTask<BaseParam, Response, ResponseTvSeriesGroupDetail> firstPageTask() {
        // The first page needs only a fresh BaseParam. loadFirstPage asks for a new task on every
        // load.
        return new TaskTvSeriesGetHistory(new BaseParam());
    }

    @Override
    protected BaseTask<BaseParam, Response, ResponseTvSeriesGroupDetail> nextPageTask(RequestMovieNextPage next) {
        // next wraps the link from the previous page; loadMorePage calls this only when that link
        // is non-empty.
        return new TaskTvSeriesNextHistory(next);
    }
}
