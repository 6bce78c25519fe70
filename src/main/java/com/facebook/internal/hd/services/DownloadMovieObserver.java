/*
 * Receives the result of the TaskDownloadMovie request that DownloadService.prepareDownload makes,
 * and hands a usable file model back to the service. A successful response whose parsed result is
 * a FilePlayer of type "DropEncrypt" goes to startDownloadTask; any other outcome starts nothing.
 * Both onNext and onError dismiss the progress dialog that prepareDownload showed before the
 * request.
 */
package com.facebook.internal.hd.services;

import com.facebook.ads.model.FilePlayer;
import com.facebook.internal.hd.eventbus.DialogProgressEventBus;
import com.facebook.internal.hd.network.request.RequestDownloadMovie;
import com.facebook.internal.hd.network.response.ResponseDownloadMovie;
import com.facebook.internal.hd.network.task.TaskDownloadMovie;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

class DownloadMovieObserver extends BaseNetwork<RequestDownloadMovie, Response, ResponseDownloadMovie>.SimpleObserver {

	final DownloadService downloadService;

	DownloadMovieObserver(DownloadService downloadService, TaskDownloadMovie task) {
		// SimpleObserver is an inner class of BaseNetwork, so this qualified call makes the task
		// its enclosing instance.
		task.super();
		this.downloadService = downloadService;
	}

	@Override
	public void onError(Throwable e) {
		Log.i("LOG >> onError >> result : " + e);

		// Dismiss blocking progress view while waiting for parse file model
		DialogProgressEventBus.dismiss();
	}

	@Override
	public void onNext(Response response) {
		Log.i("LOG >> onNext >> result : " + response);

		// Each check must pass: an unsuccessful response, a missing parsed object, a null result
		// or another type only dismisses the dialog.
		if (response.isSuccessful()) {
			if (getResponseObject() != null) {
				FilePlayer filePlayer = getResponseObject().getResult();
				if (filePlayer != null) {
					if (filePlayer.getType().equals("DropEncrypt")) {
						downloadService.startDownloadTask(filePlayer);
					}
				}
			}
		}

		// Dismiss blocking progress view while waiting for parse file model
		DialogProgressEventBus.dismiss();
	}
}
