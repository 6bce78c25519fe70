/*
 * Refreshes Movix items by id in the background. Both starters wrap a list of string ids in a
 * RequestMovixByIds extra. onHandleIntent passes that request, together with the optional caller
 * name, to TaskGetMovixByIdHelper.execute.
 */
package com.facebook.internal.hd.services;

import android.content.Context;
import android.content.Intent;

import com.facebook.internal.hd.helper.TaskGetMovixByIdHelper;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.request.RequestMovixByIds;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.base.BaseIntentService;

public class MovixUpdateIntentService extends BaseIntentService {

	public MovixUpdateIntentService() {
		super(MovixUpdateIntentService.class.getName());
	}

	public static void startByIds(Context context, List<String> movixIds, String fromClass) {
		Intent intent = new Intent(context, MovixUpdateIntentService.class);
		RequestMovixByIds request = new RequestMovixByIds(movixIds);
		intent.putExtra(RequestMovixByIds.EXTRA, request);
		intent.putExtra("EXTRA_FROM_CLASS", fromClass);
		context.startService(intent);
	}

	/**
	 * Unlike startByIds, this sends no "EXTRA_FROM_CLASS", so fromClass arrives as null in
	 * onHandleIntent.
	 */
	public static void startByObjects(Context context, List<Movix> movixList) {
		Intent intent = new Intent(context, MovixUpdateIntentService.class);

		List<String> movixIds = new ArrayList<>();
		for (Movix movix : movixList) {
			// Each id becomes its decimal string, e.g. 42 becomes "42"; an empty list gives a
			// request with no ids.
			movixIds.add(String.valueOf(movix.getId()));
		}
		RequestMovixByIds request = new RequestMovixByIds(movixIds);
		intent.putExtra(RequestMovixByIds.EXTRA, request);
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			RequestMovixByIds requestModel = (RequestMovixByIds) intent.getSerializableExtra(RequestMovixByIds.EXTRA);
			// getStringExtra returns null when the extra is absent, which is the case for intents
			// from startByObjects.
			String fromClass = intent.getStringExtra("EXTRA_FROM_CLASS");
			// Without a request extra nothing is fetched.
			if (requestModel != null) {
				TaskGetMovixByIdHelper.execute(mContext, requestModel, fromClass, null);
			}
		}
	}
}
