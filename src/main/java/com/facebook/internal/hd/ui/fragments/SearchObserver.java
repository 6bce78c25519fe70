/*
 * Handles the response to a first-page search. It hides the progress bar, replaces the adapter's
 * contents with the returned group and stores that group's next-page URL. It then fills the
 * result-count label and the sort label from the response and from the fragment's current filter.
 */
package com.facebook.internal.hd.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.model.MovieSearchResult;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.response.ResponseMovieSearchResult;
import com.facebook.internal.hd.network.task.TaskMovieSearch;

import kmobile.library.R;
import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

class SearchObserver extends BaseNetwork<BaseParam, Response, ResponseMovieSearchResult>.SimpleObserver {

    final SearchV5Fragment searchFragment;

    SearchObserver(SearchV5Fragment fragment, TaskMovieSearch taskMovieSearch) {
        // Same qualified super call as the next-page observer: the task is the enclosing
        // BaseNetwork instance.
        taskMovieSearch.super();
        this.searchFragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        Log.i("LOG >> onError >> result : " + e);
        // Hidden on error as well, since executeSearch showed it before starting the request.
        searchFragment.mBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNext(Response response) {
        Log.i("LOG >> onNext >> result : " + response);

        if (searchFragment.isAlive) {
            searchFragment.mBinding.progressBar.setVisibility(View.GONE);
            if (response.isSuccessful()) {
                ResponseMovieSearchResult body = getResponseObject();
                MovieSearchResult movieSearch = body.getResult();
                MovieGroupDetail item = movieSearch.getItem();

                Log.i(movieSearch);

                // With no item in the result, the list, paging URL and labels keep their previous
                // contents.
                if (item != null) {
                    searchFragment.mBinding.layoutRecyclerView.resetStateLoadMore();
                    searchFragment.nextPageUrl = item.getNext();
                    // clear followed by addItems replaces the list, unlike the next-page path,
                    // which appends with addMore.
                    searchFragment.adapter.clear();
                    searchFragment.adapter.addItems(item.getData());
                    searchFragment.adapter.notifyDataSetChanged();
                    searchFragment.mBinding.layoutRecyclerView.checkList();

                    // Example: a total format of "120" gives "120 " followed by the localized
                    // result word.
                    String total = movieSearch.getTotalFormat() + " " + searchFragment.getString(R.string.result);
                    searchFragment.mBinding.totalResult.setText(total);
                    // The sort row shows only when the filter has an order key, such as one set
                    // from the sort menu; otherwise it is hidden.
                    if (!TextUtils.isEmpty(searchFragment.filter.getOrderByKey())) {
                        String sortBy = searchFragment.getString(R.string.sorted_by) + " " + searchFragment.filter.getOrderByKey();
                        searchFragment.mBinding.sortBy.setText(sortBy);
                        searchFragment.mBinding.groupSort.setVisibility(View.VISIBLE);
                    } else {
                        searchFragment.mBinding.groupSort.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
