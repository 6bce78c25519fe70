/*
 * Handles the response to a next-page search request by appending the returned movies to the
 * fragment's adapter and keeping the following page's URL for the next load-more.
 */
package com.facebook.internal.hd.ui.fragments;

import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.response.ResponseMovieGroupDetail;
import com.facebook.internal.hd.network.task.TaskMovieNextPage;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

class SearchNextPageObserver extends BaseNetwork<BaseParam, Response, ResponseMovieGroupDetail>.SimpleObserver {

    final SearchV5Fragment searchFragment;

    SearchNextPageObserver(SearchV5Fragment fragment, TaskMovieNextPage taskMovieNextPage) {
        // Qualified super call: the observer is an inner class of BaseNetwork, so the task
        // instance becomes its enclosing instance.
        taskMovieNextPage.super();
        this.searchFragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; nextPageUrl keeps its previous value.
        Log.i("LOG >> onError >> result : " + e);
    }

    @Override
    public void onNext(Response response) {
        Log.i("LOG >> onNext >> result : " + response);

        // Late responses are dropped once the fragment is no longer alive, so its adapter is not
        // touched.
        if (searchFragment.isAlive) {
            if (response.isSuccessful()) {
                ResponseMovieGroupDetail body = getResponseObject();
                MovieGroupDetail groupDetail = body.getResult();
                Log.i(groupDetail);
                // A null or empty next URL makes loadNextPage stop requesting pages.
                searchFragment.nextPageUrl = groupDetail.getNext();
                searchFragment.adapter.addMore(groupDetail.getData());
                searchFragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
