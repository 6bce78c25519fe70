/*
 * Sends a purchase request in the background on the IntentService worker thread. start() puts a
 * BillingProduct in the "BillingProduct" extra. onHandleIntent reads it back, wraps it in a
 * RequestPurchased and starts TaskPurchased with a PurchasedObserver.
 */
package com.facebook.internal.hd.services;

import android.content.Context;
import android.content.Intent;

import com.facebook.internal.hd.network.request.RequestPurchased;
import com.facebook.internal.hd.network.task.TaskPurchased;

import io.reactivex.disposables.CompositeDisposable;

import javax.annotation.Nonnull;

import kmobile.library.base.BaseIntentService;
import kmobile.library.model.BillingProduct;
import kmobile.library.utils.Log;

public class PurchasedIntentService extends BaseIntentService {

	public PurchasedIntentService() {
		super(PurchasedIntentService.class.getName());
	}

	public static void start(Context context, @Nonnull BillingProduct billingProduct) {
		Intent intent = new Intent(context, PurchasedIntentService.class);
		intent.putExtra("BillingProduct", billingProduct);
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i("LOG >> intent : " + intent);
		if (intent != null) {
			// The cast expects the serializable BillingProduct put by start(); a missing extra
			// gives null, and nothing is sent.
			BillingProduct billingProduct = (BillingProduct) intent.getSerializableExtra("BillingProduct");
			if (billingProduct != null) {
				CompositeDisposable compositeDisposable = new CompositeDisposable();

				RequestPurchased requestModel = new RequestPurchased(billingProduct);
				TaskPurchased task = new TaskPurchased(requestModel);
				// The container is local to this call and is not disposed in this method.
				compositeDisposable.add(task.start(new PurchasedObserver(this, task)));
			}
		}
	}
}
