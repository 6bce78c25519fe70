package com.facebook.internal.hd.network.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.facebook.internal.hd.ui.activities.SplashScreenActivity;

import java.io.Serializable;

import kmobile.library.network.model.TargetInformationBanner;
import lombok.Data;

/**
 * A message a push targets at the user: a notification that opens a link, or one that opens the app
 * on an information banner.
 */
@Data
public class TargetMessage implements Serializable {
    private String title;
    private String msg;
    private String url;
    private TargetInformationBanner banner;

    /**
     * Tapping it opens the link.
     */
    public void showNotificationIntentNotification(Context context) {
        show(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Tapping it opens the app, which shows the banner.
     */
    public void showNotificationSmartNotification(Context context) {
        show(context, new Intent(context, SplashScreenActivity.class).putExtra("InformationBanner", banner));
    }

    private void show(Context context, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, title.hashCode(),
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = PushNotification.newBuilder(context)
                .setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(context).notify(title.hashCode(), builder.build());
    }
}
