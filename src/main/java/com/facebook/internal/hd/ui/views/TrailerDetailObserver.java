/*
 * Handles the result of the detail request started by TrailerView.setupUI. A failure or an
 * unusable response hides the trailer view and reports onError. A good response saves the detail,
 * passes a valid IMDb id to the callback, and fills and shows the trailer list.
 */
package com.facebook.internal.hd.ui.views;

import android.text.TextUtils;
import android.view.View;

import com.facebook.internal.hd.network.model.Detail;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.request.RequestDetail;
import com.facebook.internal.hd.network.response.ResponseDetail;
import com.facebook.internal.hd.network.task.TaskDetail;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

class TrailerDetailObserver extends BaseNetwork<RequestDetail, Response, ResponseDetail>.SimpleObserver {
    final TrailerView trailerView;
    final TrailerView.Callback callback;
    final Movix movix;

    TrailerDetailObserver(TrailerView trailerView, TaskDetail taskDetail, TrailerView.Callback callback, Movix movix) {
        // SimpleObserver is an inner class of BaseNetwork, so the task is passed as its enclosing
        // instance; getResponseObject below reads the parsed response through it.
        taskDetail.super();
        this.trailerView = trailerView;
        this.callback = callback;
        this.movix = movix;
    }

    @Override
    public void onError(Throwable ex) {
        Log.i("LOG >> onError >> result : " + ex);
        trailerView.setVisibility(View.GONE);
        callback.onError();
    }

    @Override
    public void onNext(Response result) {
        Log.i("LOG >> onNext >> result : " + result);
        // This stays true unless the detail has at least one trailer, so a successful response
        // with an empty trailer list still hides the view and reports onError.
        boolean error = true;
        if (result.isSuccessful()) {
            final ResponseDetail responseObject = getResponseObject();
            if (responseObject != null && responseObject.getResult() != null) {
                final Detail detail = responseObject.getResult();
                trailerView.saveDetail(detail);

                if (detail != null) {
                    final String imdbId = detail.getImdb();
                    // Only ids starting with "tt" go to getImdb; any other id calls onError here.
                    // If there are also no trailers, onError is called again below, so an empty id
                    // with zero trailers gives two onError calls.
                    if (!TextUtils.isEmpty(imdbId) && imdbId.startsWith("tt")) {
                        callback.getImdb(detail, movix.getId(), imdbId);
                    } else {
                        callback.onError();
                    }

                    if (detail.getTrailers().size() > 0) {
                        // This replaces the list rather than merging into it, so any trailers
                        // added earlier through addMoreTrailer are dropped when this response
                        // arrives.
                        trailerView.adapter.clear();
                        trailerView.adapter.setObjects(detail.getTrailers());
                        trailerView.adapter.notifyDataSetChanged();
                        trailerView.setVisibility(View.VISIBLE);
                        error = false;
                    }
                }
            }
        }

        if (error) {
            trailerView.setVisibility(View.GONE);
            callback.onError();
        }
    }
}
