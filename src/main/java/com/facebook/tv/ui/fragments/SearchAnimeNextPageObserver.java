/*
 * Handles one load-more response for SearchAnimeFragment. It appends the page and updates the
 * fragment's nextPageUrl for the next request.
 */
package com.facebook.tv.ui.fragments;

import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.network.response.ResponseTvSeriesGroupDetail;
import com.facebook.tv.network.task.TaskTvSeriesNextPage;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

/**
 * The series twin of SearchNextPageObserver: appends a page and advances nextPageUrl ("" ends
 * paging). Errors are only logged, so a later load-more asks for the same page again.
 */
class SearchAnimeNextPageObserver extends BaseNetwork<BaseParam, Response, ResponseTvSeriesGroupDetail>.SimpleObserver {

    final SearchAnimeFragment fragment;

    SearchAnimeNextPageObserver(SearchAnimeFragment fragment, TaskTvSeriesNextPage task) {
        // task.super() binds the observer to that task, whose parsed response getResponseObject
        // returns.
        task.super();
        this.fragment = fragment;
    }

    @Override
    public void onNext(Response result) {
        Log.i("LOG >> onNext >> result : " + result);
        if (fragment.isAlive && result.isSuccessful()) {
            TvSeriesGroupDetail page = getResponseObject().getResult();
            // nextPageUrl moves to this page's link before the rows are added. addMore appends, so
            // the earlier pages stay in the list.
            fragment.nextPageUrl = page.getNext();
            fragment.adapter.addMore(page.getData());
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
