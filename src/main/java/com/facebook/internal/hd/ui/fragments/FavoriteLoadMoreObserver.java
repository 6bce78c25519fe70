/*
 * Handles the response to a favorites next-page request. When the owning fragment is still alive
 * and the call succeeded with a body, it stores the next link on the fragment and appends that
 * page's items to its adapter. Failures are only logged, so the list and the stored link stay as
 * they were.
 */
package com.facebook.internal.hd.ui.fragments;

import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.response.ResponseMovieGroupDetail;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

class FavoriteLoadMoreObserver extends BaseNetwork<BaseParam, Response, ResponseMovieGroupDetail>.SimpleObserver {

    final FavoriteMovieFragment fragment;

    FavoriteLoadMoreObserver(FavoriteMovieFragment fragment, BaseNetwork<BaseParam, Response, ResponseMovieGroupDetail> task) {
        // SimpleObserver is an inner class of BaseNetwork, so the given task must be named here as
        // the enclosing instance.
        task.super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        Log.i("LOG >> onError >> result : " + e);
    }

    @Override
    public void onNext(Response result) {
        Log.i("LOG >> onNext >> result : " + result);
        if (!fragment.isAlive) return;

        MovieGroupDetail data = result.isSuccessful() ? getResponseObject().getResult() : null;
        if (data != null) {
            Log.i(data);
            fragment.nextPageUrl = data.getNext();
            fragment.adapter.addMore(data.getData());
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
