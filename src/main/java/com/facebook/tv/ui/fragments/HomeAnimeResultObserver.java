/*
 * Receives the series home response for MainAnimeFragment.loadHome. onReceiveResult stores a
 * usable result under TvSeriesHome.CACHE, which offline loads later read through getCache. onNext
 * hands the result to the fragment's showHome.
 */
package com.facebook.tv.ui.fragments;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.network.request.RequestHome;
import com.facebook.tv.network.model.TvSeriesHome;
import com.facebook.tv.network.response.ResponseTvSeriesHome;
import com.facebook.tv.network.task.TaskTvSeriesHome;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.FileManager;
import kmobile.library.utils.Log;

import retrofit2.Response;

/**
 * The series twin of HomeResultObserver: caches a non-empty home as "TvSeriesHome" and shows it.
 */
class HomeAnimeResultObserver extends BaseNetwork<RequestHome, Response, ResponseTvSeriesHome>.SimpleObserver {
    final MainAnimeFragment fragment;

    HomeAnimeResultObserver(MainAnimeFragment fragment, TaskTvSeriesHome task) {
        // task.super() makes the task the enclosing instance, so getResponseObject reads that
        // task's parsed response.
        task.super();
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(@NonNull RequestHome request, @NonNull Response response) throws Exception {
        super.onReceiveResult(request, response);
        ResponseTvSeriesHome responseObject = getResponseObject();
        // The cache is written only when there is at least one group, so an empty or failed answer
        // never overwrites the last good home.
        if (response.isSuccessful() && responseObject != null && responseObject.getResult() != null
                && responseObject.getResult().getData() != null && !responseObject.getResult().getData().isEmpty()) {
            FileManager.writeTextToFileInContext(fragment.getContext(), TvSeriesHome.CACHE, responseObject.getResult().toJson());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is only logged; the rows already shown stay as they are.
        Log.e("LOG >> onError >> result : " + e);
    }

    @Override
    public void onNext(Response result) {
        Log.i("LOG >> onNext >> result : " + result);
        // Unlike the cache write, this does not require data. An empty group list still reaches
        // showHome and clears the rows.
        if (fragment.isAlive && result.isSuccessful() && getResponseObject() != null) {
            fragment.showHome(getResponseObject().getResult());
        }
    }
}
