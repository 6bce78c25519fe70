/*
 * Receives the result of a TaskPlay request started by DownloadFragment and decides how a
 * downloaded video is played. A successful response with a result is turned into a ContentPlayer
 * and handed to playOnline. An error, a failed HTTP code or an empty result falls back to the
 * local file. Either path dismisses the progress dialog the fragment showed before starting the
 * request.
 */
package com.facebook.internal.hd.ui.fragments;

import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.request.RequestPlay;
import com.facebook.internal.hd.network.response.ResponsePlay;
import com.facebook.internal.hd.network.task.TaskPlay;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

class PlayObserver extends BaseNetwork<RequestPlay, Response, ResponsePlay>.SimpleObserver {
    final Movix movix;
    final FilePlayer filePlayer;
    final DownloadFragment fragment;

    PlayObserver(DownloadFragment downloadFragment, TaskPlay taskRequest, Movix movix, FilePlayer filePlayer) {
        // The qualified super call makes taskRequest the enclosing instance of this inner
        // observer, so getResponseObject reads that task's parsed response.
        taskRequest.super();
        fragment = downloadFragment;
        this.movix = movix;
        this.filePlayer = filePlayer;
    }

    @Override
    public void onError(Throwable e) {
        Log.i("LOG >> onError >> result : " + e);
        fragment.fallbackToPlayOnline(this.movix, this.filePlayer);
        fragment.dialogProgress.dismiss();
    }

    @Override
    public void onNext(Response response) {
        Log.i("LOG >> onNext >> result : " + response);

        // A non-success HTTP code, or a body with no result, falls back to the local file, just as
        // an error does. The parsed body comes from getResponseObject, not from the raw response.
        ResponsePlay responsePlay = response.isSuccessful() ? this.getResponseObject() : null;
        if (responsePlay != null && responsePlay.getResult() != null) {
            ContentPlayer contentPlayer = responsePlay.getResult().checkAPI();
            this.fragment.playOnline(this.movix, this.filePlayer, contentPlayer);
        } else {
            fragment.fallbackToPlayOnline(this.movix, this.filePlayer);
        }

        fragment.dialogProgress.dismiss();
    }
}
