/*
 * Handles the first page of a search for SearchAnimeFragment. loadNextPage then continues from the
 * nextPageUrl this observer sets.
 */
package com.facebook.tv.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.network.model.TvSeriesSearchResult;
import com.facebook.tv.network.response.ResponseTvSeriesSearchResult;
import com.facebook.tv.network.task.TaskTvSeriesSearch;

import kmobile.library.R;
import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

/**
 * The series twin of SearchObserver: the first page replaces the list, restarts paging and shows
 * the total and the sort.
 */
class SearchAnimeObserver extends BaseNetwork<BaseParam, Response, ResponseTvSeriesSearchResult>.SimpleObserver {

    final SearchAnimeFragment fragment;

    SearchAnimeObserver(SearchAnimeFragment fragment, TaskTvSeriesSearch task) {
        task.super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        Log.i("LOG >> onError >> result : " + e);
        // On error only the progress bar is hidden; the list, the total and the paging stay as
        // they were.
        fragment.mBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNext(Response result) {
        // Nothing is touched once the fragment is gone, not even the progress bar.
        if (!fragment.isAlive) {
            return;
        }
        fragment.mBinding.progressBar.setVisibility(View.GONE);
        // A failed response, a null result or a result without an item leaves the list, the total
        // and the sort label unchanged.
        TvSeriesSearchResult search = result.isSuccessful() ? getResponseObject().getResult() : null;
        TvSeriesGroupDetail item = search == null ? null : search.getItem();
        if (item != null) {
            // The load-more state is reset together with the new list, so paging through the new
            // results starts afresh.
            fragment.mBinding.layoutRecyclerView.resetStateLoadMore();
            fragment.nextPageUrl = item.getNext();
            fragment.adapter.clear();
            fragment.adapter.addItems(item.getData());
            fragment.adapter.notifyDataSetChanged();
            fragment.mBinding.layoutRecyclerView.checkList();

            // The total is the result's formatted count followed by the localised word for
            // results.
            fragment.mBinding.totalResult.setText(search.getTotalFormat() + " " + fragment.getString(R.string.result));
            // With no sort key, the old label stays as it was.
            if (!TextUtils.isEmpty(fragment.filter.getOrderByKey())) {
                fragment.mBinding.sortBy.setText(fragment.getString(R.string.sorted_by) + " " + fragment.filter.getOrderByKey());
            }
        }
    }
}
