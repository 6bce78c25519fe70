/*
 * Turns a received PushNotification into a shown notification, driven entirely from the
 * constructor, with show as a one-line entry point. Intent and smart types are delegated to the
 * notification's target message. The movies type fills a builder, records the push through
 * PushResultDAO, then loads a thumbnail. loadThumbnail either subscribes to the notification's
 * image data source or goes straight to showNotification without a bitmap. showNotification builds
 * a custom small view, and a big one when an image exists, before handing the builder back to the
 * notification to post. The context, notification and builder fields are set first and read by
 * these later steps.
 */
package com.facebook.internal.hd.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.core.app.NotificationCompat;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.internal.hd.constant.PushType;
import com.facebook.internal.hd.dao.PushResultDAO;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.model.PushNotification;
import com.flex.hd.movies2021.R;

import kmobile.library.utils.HtmlUtil;

import org.joda.time.DateTime;

public class NotificationHelper implements PushType {
    private PushNotification notification = null;
    private Context context = null;
    private NotificationCompat.Builder builder = null;

    public NotificationHelper(Context context, PushNotification notification) {
        setContext(context);
        setPushNotification(notification);
        if (notification != null) {
            // Types other than these three cases, and a null notification, show nothing.
            switch (notification.getType()) {
                case PUSH_INTENT_NOTIFICATION:
                    notification.getTargetMessage().showNotificationIntentNotification(context);
                    break;
                case PUSH_SMART_NOTIFICATION:
                    notification.getTargetMessage().showNotificationSmartNotification(context);
                    break;
                case PUSH_MOVIES:
                    // showNotification dereferences builder, which is assigned only in this
                    // branch.
                    builder = notification.getMoviesNotificationBuilder(context);
                    builder.setTicker(notification.getMsg());
                    builder.setContentTitle(notification.getTitle());
                    builder.setContentText(notification.getMsg());
                    // The push result is saved before the thumbnail load starts, so it is recorded
                    // regardless of how the image load ends.
                    PushResultDAO.saveResultPushMovix(context, notification);
                    loadThumbnail();
                    break;
            }
        }
    }

    private RemoteViews createRemoteViews(@LayoutRes int layout, Bitmap bitmap) {
        String timeInString;
        // The time label follows the device's 24-hour setting, e.g. 14:05 versus 02:05 PM.
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            timeInString = new DateTime().toString("HH:mm");
        } else {
            timeInString = new DateTime().toString("hh:mm a");
        }
        RemoteViews notificationView = new RemoteViews(context.getPackageName(), layout);
        // The small icon in the custom layout is decoded from the launcher mipmap each time a view
        // is built.
        notificationView.setImageViewBitmap(R.id.smallIcon, BitmapFactory.decodeResource(context.getResources(), kmobile.library.R.mipmap.ic_launcher));
        notificationView.setTextViewText(com.facebook.R.id.time, timeInString);
        notificationView.setTextViewText(com.facebook.R.id.title, HtmlUtil.getSpanned(notification.getTitle()));
        notificationView.setTextViewText(com.facebook.R.id.content, HtmlUtil.getSpanned(notification.getMsg()));

        // get(0) requires the movies list to hold at least one element; only a null first element
        // hides the quality label.
        Movix movix = notification.getMovies().get(0);
        if (movix != null) {
            notificationView.setTextViewText(R.id.quality, movix.getQuality());
        } else {
            notificationView.setInt(R.id.quality, "setVisibility", View.GONE);
        }
        // Without a bitmap the image and the quality badge are both hidden, overriding the quality
        // text set above.
        if (bitmap == null) {
            notificationView.setInt(com.facebook.R.id.image, "setVisibility", View.GONE);
            notificationView.setInt(R.id.quality, "setVisibility", View.GONE);
        } else {
            notificationView.setImageViewBitmap(com.facebook.R.id.image, bitmap);
        }
        return notificationView;
    }

    /**
     * When reached from the thumbnail subscriber this runs on the UI thread, because the
     * subscriber is registered with UiThreadImmediateExecutorService.
     */
    private void showNotification(Bitmap bitmap) {
        builder.setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getMsg());
        RemoteViews remoteViews = createRemoteViews(R.layout.notification_movix_small, bitmap);
        builder.setCustomContentView(remoteViews);

        // The expanded layout is attached only when a bitmap exists; otherwise the collapsed
        // custom view is the only one.
        if (bitmap != null) {
            RemoteViews bigViews = createRemoteViews(R.layout.notification_movix_big, bitmap);
            builder.setCustomBigContentView(bigViews);
        }
        // Posting is left to PushNotification, which receives the finished builder.
        notification.notify(context, builder);
    }

    private void loadThumbnail() {
        // A null data source means there is no image to fetch, so the notification is shown at
        // once without one.
        DataSource<CloseableReference<CloseableImage>> dataSource = notification.getVideoDataSource();
        if (dataSource != null) {
            // A failed load still shows the notification, just with the image and quality badge
            // hidden.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    showNotification(null);
                }

                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    showNotification(bitmap);
                }
            }, UiThreadImmediateExecutorService.getInstance());
        } else {
            showNotification(null);
        }
    }

    /**
     * The constructor does all the work, so the created instance is not kept.
     */
    public static void show(Context context, PushNotification notification) {
        new NotificationHelper(context, notification);
    }

    public void setBuilder(NotificationCompat.Builder builder) {
        this.builder = builder;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPushNotification(PushNotification notification) {
        this.notification = notification;
    }
}
