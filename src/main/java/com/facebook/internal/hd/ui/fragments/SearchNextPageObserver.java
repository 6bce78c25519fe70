package com.facebook.internal.hd.ui.fragments;

import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.response.ResponseMovieGroupDetail;
import com.facebook.internal.hd.network.task.TaskMovieNextPage;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

/**
 * Handles one next-page response by appending to the adapter and advancing nextPageUrl. Errors are
 * only logged, so nextPageUrl is unchanged and a later load-more asks for the same URL again.
 */
class SearchNextPageObserver extends BaseNetwork<BaseParam, Response, ResponseMovieGroupDetail>.SimpleObserver {

    final SearchV5Fragment searchFragment;

    SearchNextPageObserver(SearchV5Fragment fragment, TaskMovieNextPage taskMovieNextPage) {
        // SimpleObserver is an inner class of BaseNetwork, so the task must be its enclosing
        // instance.
        taskMovieNextPage.super();
        this.searchFragment = fragment;
    }

    @Override
    public void onError(Throwable result) {
        Log.i("LOG >> onError >> result : " + result);
    }

    @Override
    public void onNext(Response result) {
        Log.i("LOG >> onNext >> result : " + result);

        // Results that arrive after the fragment is no longer alive are dropped.
        if (searchFragment.isAlive) {
            if (result.isSuccessful()) {
                ResponseMovieGroupDetail response = getResponseObject();
                MovieGroupDetail groupDetail = response.getResult();
                Log.i(groupDetail);
                // A null or empty next value ends paging, since loadNextPage then does nothing.
                searchFragment.nextPageUrl = groupDetail.getNext();
                searchFragment.adapter.addMore(groupDetail.getData());
                searchFragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
