/*
 * Observer for the TaskMovixFavorite request started by MovixFavoriteIntentService. task.super()
 * makes the task its enclosing BaseNetwork instance, and errors are only logged.
 */
package com.facebook.internal.hd.services;

import com.facebook.internal.hd.network.request.RequestMovixFavorite;
import com.facebook.internal.hd.network.response.ResponseMovix;
import com.facebook.internal.hd.network.task.TaskMovixFavorite;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

class FavoriteObserver extends BaseNetwork<RequestMovixFavorite, Response, ResponseMovix>.SimpleObserver {

	final MovixFavoriteIntentService intentService;

	FavoriteObserver(MovixFavoriteIntentService intentService, TaskMovixFavorite task) {
		task.super();
		this.intentService = intentService;
	}

	@Override
	public void onError(Throwable e) {
		Log.e(e);
	}
}
