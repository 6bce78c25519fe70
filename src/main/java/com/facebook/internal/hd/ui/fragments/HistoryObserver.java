/*
 * Receives the result of the watch-position request that DetailV5Fragment sends when the player
 * reports its last position. The local history was already updated and broadcast before the
 * request, so both outcomes here only log.
 */
package com.facebook.internal.hd.ui.fragments;

import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.response.ResponseMovieAddHistory;
import com.facebook.internal.hd.network.task.TaskMovieAddHistory;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

class HistoryObserver extends BaseNetwork<BaseParam, Response, ResponseMovieAddHistory>.SimpleObserver {
    HistoryObserver(DetailV5Fragment movixFragment, TaskMovieAddHistory task) {
        task.super();
        this.detailFragment = movixFragment;
    }

    final DetailV5Fragment detailFragment;

    @Override
    public void onError(Throwable throwable) {
        Log.i("LOG >> onError >> result : " + throwable);
    }

    @Override
    public void onNext(Response response) {
        Log.i("LOG >> onNext >> result : " + response);
        // Nothing is logged for the body once the fragment is no longer alive or when the result
        // is false.
        if (detailFragment.isAlive) {
            if (response.isSuccessful()) {
                ResponseMovieAddHistory body = getResponseObject();
                if (body != null && body.isResult()) {
                    Log.i(getResponseObject());
                }
            }
        }
    }
}
