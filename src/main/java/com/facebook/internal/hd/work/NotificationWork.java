/*
 * showNotification serialises the push to JSON with Gson and enqueues a one-time work request
 * carrying it. doWork reads it back, checks the app setting and creates a NotificationHelper,
 * which is the only step it takes to show it.
 */
package com.facebook.internal.hd.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.facebook.internal.hd.helper.NotificationHelper;
import com.facebook.internal.hd.network.model.PushNotification;
import com.google.gson.Gson;

import kmobile.library.base.MyApplication;

/**
 * Shows a push notification. The push travels to the worker as JSON under KEY_PUSH, so a
 * request built with a delay shows it later.
 */
public class NotificationWork extends Worker {

    /**
     * The key that both the sending and the reading side use for the JSON.
     */
    public static final String KEY_PUSH = "PushNotification";

    public NotificationWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Shows the push now.
     */
    public static void showNotification(Context context, PushNotification pushNotification) {
        // No constraints are set, so the work runs as soon as WorkManager starts it.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWork.class)
                .setInputData(new Data.Builder().putString(KEY_PUSH, new Gson().toJson(pushNotification)).build())
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Parsed back into the same class it was written from.
        PushNotification pushNotification = new Gson().fromJson(getInputData().getString(KEY_PUSH), PushNotification.class);
        // Nothing is shown while the settings screen's notifications switch is off.
        if (MyApplication.getSettingApp().isEnabledNotification()) {
            new NotificationHelper(getApplicationContext(), pushNotification);
        }
        // Success on both branches, so a push that the switch blocked is dropped, not retried.
        return Result.success();
    }
}
