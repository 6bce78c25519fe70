/*
 * Observer for the TaskPurchased request started by PurchasedIntentService. task.super() makes the
 * task its enclosing BaseNetwork instance. The one override logs errors; other callbacks come from
 * SimpleObserver.
 */
package com.facebook.internal.hd.services;

import com.facebook.internal.hd.network.request.RequestPurchased;
import com.facebook.internal.hd.network.task.TaskPurchased;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.response.BaseResponse;
import kmobile.library.utils.Log;

import retrofit2.Response;

class PurchasedObserver extends BaseNetwork<RequestPurchased, Response, BaseResponse>.SimpleObserver {

	final PurchasedIntentService intentService;

	PurchasedObserver(PurchasedIntentService intentService, TaskPurchased task) {
		task.super();
		this.intentService = intentService;
	}

	@Override
	public void onError(Throwable e) {
		Log.e(e);
	}
}
