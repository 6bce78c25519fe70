/*
 * Stores one push as JSON under a single preferences key, so each save replaces the last. It
 * writes with the model's own toJson and reads back with the app's Gson. When nothing is stored,
 * reading returns a fresh empty PushNotification, never null.
 */
package com.facebook.internal.hd.dao;

import android.content.Context;

import com.facebook.internal.hd.network.model.PushNotification;

import kmobile.library.base.MyApplication;

/**
 * Keeps the last movies push, for the notification list.
 */
public class PushResultDAO {
    private static final String KEY = "PushResult";

    public static void saveResultPushMovix(Context context, PushNotification notification) {
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().putString(KEY, notification.toJson()).apply();
    }

    /**
     * The last push, or an empty one when none came yet.
     */
    public static PushNotification getResultPush(Context context) {
        String json = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).getString(KEY, null);
        return json == null ? new PushNotification() : MyApplication.getGson().fromJson(json, PushNotification.class);
    }
}
