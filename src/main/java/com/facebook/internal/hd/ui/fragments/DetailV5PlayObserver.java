/*
 * Turns the answer of a play request into a CheckPlayerEventBus for the detail fragment. On
 * success it first writes the result's URL config and script into the shared Config and saves that
 * to cache, so the player flow that follows reads the new values. Any failure, whether an HTTP
 * error, a missing response object or an exception, becomes ERROR with no play. The fragment's
 * progress indicator is dismissed on every path.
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
 * Hands the play result straight to onCheckPlayerEventBus instead of posting it on the event bus.
 * Failures are passed on as ERROR with a null play.
 */
class DetailV5PlayObserver extends BaseNetwork<RequestPlay, Response, ResponsePlay>.SimpleObserver {
    /**
     * The screen that both dismisses its progress and receives the result; set once in the
     * constructor.
     */
    final DetailV5Fragment detailFragment;

    DetailV5PlayObserver(DetailV5Fragment movixFragment, TaskPlay task) {
        // Binds this observer to the given task instance, so getResponseObject() below reads that
        // task's parsed body.
        task.super();
        this.detailFragment = movixFragment;
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors of the request stream arrive here, and onNext is not called for them.
        Log.i("LOG >> onError >> result : " + throwable);
        detailFragment.onCheckPlayerEventBus(new CheckPlayerEventBus(EnumEventBus.ERROR, null));
        detailFragment.dismissProgress();
    }

    @Override
    public void onNext(Response response) {
        Log.i("LOG >> onNext >> result : " + response);
        detailFragment.dismissProgress();
        // Both checks must hold: a successful HTTP answer with no response object still takes the
        // ERROR branch.
        if (response.isSuccessful() && getResponseObject() != null) {
            Play play = getResponseObject().getResult();
            // The URL config and script from the result replace the cached ones only when present.
            // The config is saved to cache either way before the player flow continues.
            MovixUrlConfig movixUrlConfig = play.getMovixUrlConfig();
            if (movixUrlConfig != null) {
                Config.getInstance().setMovixUrlConfig(movixUrlConfig);
            }
            ScriptWebView script = play.getScript();
            if (script != null) {
                Config.getInstance().setScript(script);
            }
            Config.saveToCache();
            // Sent only after the cache is saved, so a listener reading Config sees the new
            // values.
            detailFragment.onCheckPlayerEventBus(new CheckPlayerEventBus(EnumEventBus.SUCCESS, play));
        } else {
            detailFragment.onCheckPlayerEventBus(new CheckPlayerEventBus(EnumEventBus.ERROR, null));
        }
    }
}
