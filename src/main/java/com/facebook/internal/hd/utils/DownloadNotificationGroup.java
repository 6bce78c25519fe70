/*
 * Posts a separate, dismissable notification that a download has finished, on the downloaded
 * channel from Android O. All the work happens in the constructor, which
 * DownloadNotification.completed calls: the title comes from movix or the app name, the text has
 * the resolution appended when filePlayer is present, the poster becomes the large icon, and a tap
 * opens the app on its downloading page.
 */
package com.facebook.internal.hd.utils;

import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.internal.hd.helper.NotificationChannelHelper;
import com.facebook.internal.hd.network.model.Movix;
import com.hzn.lib.R;

public class DownloadNotificationGroup {

    /**
     * Used both as category and as group key, which keeps finished-download notifications apart
     * from the ongoing "Downloading" group.
     */
    public final static String NOTIFICATION_DOWNLOADED_GROUP = "Downloaded";

    DownloadNotificationGroup(@NonNull Context context, @NonNull Movix movix, @NonNull FilePlayer filePlayer, @Nullable Bitmap posterBitmap) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannelHelper.getNotificationChannelDownloaded(context);
            builder = new NotificationCompat.Builder(context, notificationChannel.getId());
        }

        // A null movix falls back to the app name; otherwise the title with year is converted to a
        // plain String.
        String contentTitle = movix == null ? context.getString(com.hzn.lib.R.string.app_name) : movix.getTitleWithYearInHtml().toString();
        String contentText = context.getString(com.flex.hd.movies2021.R.string.video_downloaded);
        if (filePlayer != null) {
            contentText += " (" + filePlayer.getResolution() + ")";
        }

        builder.setSmallIcon(kmobile.library.R.drawable.ic_done_black_24dp);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setShowWhen(true);
        builder.setLargeIcon(posterBitmap);
        builder.setColor(ContextCompat.getColor(context, kmobile.library.R.color.red_90));
        builder.setColorized(true);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setColor(ContextCompat.getColor(context, kmobile.library.R.color.red_90));
        builder.setCategory(NOTIFICATION_DOWNLOADED_GROUP);
        builder.setGroup(NOTIFICATION_DOWNLOADED_GROUP);
        builder.setContentIntent(DownloadNotification.getPendingIntentApp(context));
        if (posterBitmap != null) {
            builder.setLargeIcon(posterBitmap);
        }
        // The millisecond clock truncated to int changes between calls, so successive downloads
        // usually get distinct ids and each adds its own notification instead of replacing the
        // last.
        int notificationID = (int) System.currentTimeMillis();
        NotificationManagerCompat.from(context).notify(notificationID, builder.build());
    }
}
