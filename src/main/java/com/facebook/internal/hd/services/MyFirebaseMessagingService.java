/*
 * Handles Firebase Cloud Messaging callbacks. A data message is parsed with Gson as a
 * PushNotification and is either shown at once or scheduled for later. A new registration token is
 * saved in the app settings and then registered through RegisterTokenIntentService. The
 * notification part of a message is only logged here.
 */
package com.facebook.internal.hd.services;

import android.text.TextUtils;

import com.fabric.legacy.MyCrashlytics;
import com.facebook.internal.hd.network.model.PushNotification;
import com.facebook.internal.hd.work.NotificationWork;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import kmobile.library.base.MyApplication;
import kmobile.library.firebase.FirebaseAnalyticsUtil;
import kmobile.library.model.SettingApp;
import kmobile.library.utils.Log;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);

		Log.i("LOG >> Message >> From: " + remoteMessage.getFrom());

		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.i("LOG >> Message data payload: " + remoteMessage.getData());

			// Use the "message" entry, falling back to "default" when it is empty
			String jsonPayload;
			// Example: data {"message": "", "default": "{...}"} uses the "default" JSON; if both
			// are empty or absent, nothing is parsed.
			String message = remoteMessage.getData().get("message");
			if (!TextUtils.isEmpty(message)) {
				jsonPayload = message;
			} else {
				jsonPayload = remoteMessage.getData().get("default");
			}

			// Hỗ trợ data payload cho tài khoản Push Notification
			if (!TextUtils.isEmpty(jsonPayload)) {
				// Malformed JSON and any failure while showing or scheduling are caught and logged
				// to crash reporting, so the callback does not throw.
				try {
					Log.i("message >> payload size >> " + jsonPayload.length());

					PushNotification pushResult = new Gson().fromJson(jsonPayload, PushNotification.class);
					if (pushResult != null) {
						Log.i("LOG >> pushResult : " + pushResult.toPrettyJson());

						// isForceShow selects an immediate notification; otherwise the
						// PushNotification schedules its own job.
						if (pushResult.isForceShow()) {
							NotificationWork.showNotification(this, pushResult);

						} else {
							pushResult.scheduleJob(this);
						}
					}
				} catch (Exception e) {
					MyCrashlytics.logException(e);
				}
			}
		}

		if (remoteMessage.getNotification() != null) {
			Log.i("LOG >> Message Notification Body: " + remoteMessage.getNotification().getBody());
		}
	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);

		Log.i("LOG >> onNewToken : " + token);

		// An empty token is ignored.
		if (!TextUtils.isEmpty(token)) {
			// Write to app settings
			SettingApp settingApp = MyApplication.getSettingApp();
			// The token and the on-new-token flag are written to the cache before registration
			// starts.
			settingApp.setDeviceToken(token);
			settingApp.setOnNewToken(true);
			settingApp.saveToCache(this);

			// Register new token ...
			CompositeDisposable compositeDisposable = new CompositeDisposable();
			// The container created here is passed to register and is not disposed in this method.
			RegisterTokenIntentService.register(this, compositeDisposable);

			FirebaseAnalyticsUtil.logEvent("Token", "Got", "Got new token");
		}
	}
}
