package com.facebook.internal.hd.network.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.internal.hd.helper.NotificationChannelHelper;
import com.facebook.internal.hd.ui.activities.SplashScreenActivity;
import com.facebook.internal.hd.work.NotificationWork;
import com.flex.hd.movies2021.R;

import java.util.LinkedList;

import kmobile.library.network.model.BaseGson;

/**
 * A push from the server (FCM data "message"). Its type says how it is shown: see PushType.
 */
@lombok.Data
public class PushNotification extends BaseGson {
    private int type;
    /**
     * Shown at once instead of waiting for a scheduled job.
     */
    private boolean forceShow;
    private String title;
    private String msg;
    private LinkedList<Movix> movies = new LinkedList<>();
    private TargetMessage targetMessage;

    /**
     * Shows it from a job once the device is online, so its image can load.
     */
    public void scheduleJob(Context context) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWork.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(new Data.Builder().putString(NotificationWork.KEY_PUSH, toJson()).build())
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }

    /**
     * A notification on the movies channel; tapping it opens the notification list. Its request
     * code is its notification id, so other pushes' notifications keep their own extras.
     */
    public NotificationCompat.Builder getMoviesNotificationBuilder(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("EXTRA_GO_TO_PAGE", "PAGE_NOTIFICATION");
        return newBuilder(context)
                .setContentIntent(PendingIntent.getActivity(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    static NotificationCompat.Builder newBuilder(Context context) {
        String channelId = "com.flex.hd.movies2021.movies";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = NotificationChannelHelper.getNotificationChannelMovix(context).getId();
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_notification)
                .setAutoCancel(true);
    }

    /**
     * The poster of the first movie, or null when the push has none.
     */
    public DataSource<CloseableReference<CloseableImage>> getVideoDataSource() {
        return movies.isEmpty() ? null : movies.get(0).getPosterImageDataSource();
    }

    /**
     * Posts the notification; a later push of the same type replaces it.
     */
    public void notify(Context context, NotificationCompat.Builder builder) {
        NotificationManagerCompat.from(context).notify(type, builder.build());
    }
}
