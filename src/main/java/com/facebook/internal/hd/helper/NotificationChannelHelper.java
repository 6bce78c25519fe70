/*
 * Defines and registers the app's three Android notification channels. Each method builds a
 * NotificationChannel, passes it to the base class's createNotificationChannel and returns it. The
 * two download channels are quiet: low importance, with no badge, vibration or lights. The movies
 * channel uses high importance and shows a badge. NotificationChannel exists only from API 26,
 * hence the @RequiresApi guards, so callers must check the SDK level before calling any of these.
 */
package com.facebook.internal.hd.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import kmobile.library.helper.BaseNotificationChannelHelper;

public class NotificationChannelHelper extends BaseNotificationChannelHelper {

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel getNotificationChannelDownloaded(Context context) {
        // The id string is the channel's key; Android keeps a created channel's importance and
        // behaviour, so later edits here reach only devices where this id was never registered.
        NotificationChannel notificationChannel = new NotificationChannel("com.flex.hd.movies2021.downloaded",
                "Downloaded",
                NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setShowBadge(false);
        notificationChannel.enableVibration(false);
        notificationChannel.enableLights(false);
        // VISIBILITY_PUBLIC shows the full notification content on the lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        BaseNotificationChannelHelper.createNotificationChannel(context, notificationChannel);
        return notificationChannel;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel getNotificationChannelDownloading(Context context) {
        // Same quiet settings as the downloaded channel, under its own id so the two can be muted
        // separately.
        NotificationChannel notificationChannel = new NotificationChannel("com.flex.hd.movies2021.downloading",
                "Downloading",
                NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setShowBadge(false);
        notificationChannel.enableVibration(false);
        notificationChannel.enableLights(false);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        BaseNotificationChannelHelper.createNotificationChannel(context, notificationChannel);
        return notificationChannel;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel getNotificationChannelMovix(Context context) {
        NotificationChannel notificationChannel = new NotificationChannel("com.flex.hd.movies2021.movies",
                "Movies",
                NotificationManager.IMPORTANCE_HIGH);
        // Unlike the download channels, vibration and lights are left at the channel defaults.
        notificationChannel.setShowBadge(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        BaseNotificationChannelHelper.createNotificationChannel(context, notificationChannel);
        return notificationChannel;
    }
}
