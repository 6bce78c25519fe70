/*
 * Receives the outcome of a TaskPlay request and passes it to DetailFragment by calling
 * onCheckPlayerEventBus directly. A successful response with a body updates the shared Config,
 * saves it to cache, and forwards the Play as SUCCESS. Failures and errors forward ERROR with no
 * play. The fragment's progress dialog is dismissed on both paths.
 */
package com.facebook.internal.hd.ui.fragments;

import com.facebook.ads.model.Play;
import com.facebook.internal.hd.eventbus.CheckPlayerEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.MovixUrlConfig;
import com.facebook.internal.hd.network.request.RequestPlay;
import com.facebook.internal.hd.network.response.ResponsePlay;
import com.facebook.internal.hd.network.task.TaskPlay;

import kmobile.library.eventbus.EnumEventBus;
import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.model.ScriptWebView;
import kmobile.library.utils.Log;

import retrofit2.Response;

/**
 * An inner class of BaseNetwork; taskPlay.super() binds it to this task, so getResponseObject
 * reads that task's parsed response.
 */
class DetailPlayObserver extends BaseNetwork<RequestPlay, Response, ResponsePlay>.SimpleObserver {

    final DetailFragment fragment;

    DetailPlayObserver(DetailFragment fragment, TaskPlay taskPlay) {
        taskPlay.super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        Log.i("LOG >> onError >> result : " + e);
        fragment.onCheckPlayerEventBus(new CheckPlayerEventBus(EnumEventBus.ERROR, null));
        fragment.dismissProgress();
    }

    @Override
    public void onNext(Response response) {
        Log.i("LOG >> onNext >> result : " + response);
        // Dismissal comes first because the SUCCESS handling may show the same dialogProgress
        // again for the QueryCinemax lookup.
        fragment.dismissProgress();
        if (response.isSuccessful() && getResponseObject() != null) {
            Play play = getResponseObject().getResult();
            MovixUrlConfig movixUrlConfig = play.getMovixUrlConfig();
            // Only non-null values overwrite Config, but it is saved to cache either way.
            if (movixUrlConfig != null) {
                Config.getInstance().setMovixUrlConfig(movixUrlConfig);
            }

            ScriptWebView scriptWebView = play.getScript();
            if (scriptWebView != null) {
                Config.getInstance().setScript(scriptWebView);
            }

            Config.saveToCache();
            fragment.onCheckPlayerEventBus(new CheckPlayerEventBus(EnumEventBus.SUCCESS, play));
        } else {
            fragment.onCheckPlayerEventBus(new CheckPlayerEventBus(EnumEventBus.ERROR, null));
        }
    }
}
