/*
 * Keeps one ongoing download notification up to date while a download moves through its states.
 * The constructor builds a shared NotificationCompat.Builder and starts loading the poster in the
 * background. The state methods build small and sometimes big RemoteViews through
 * buildRemoteViews, set them on that builder and repost under a fixed id. buildRemoteViews hides
 * every optional view, then shows only what the DownloadCause needs, and wires the pause, cancel
 * and resume buttons to DownloadService intents. On completion a separate
 * DownloadNotificationGroup notification is posted as well.
 */
package com.facebook.internal.hd.utils;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.internal.hd.helper.NotificationChannelHelper;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.services.DownloadService;
import com.facebook.internal.hd.ui.activities.SplashScreenActivity;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.DownloadCause;

import kmobile.library.R;
import kmobile.library.utils.BitmapManager;
import kmobile.library.utils.ConvertValueUtil;
import kmobile.library.utils.Log;

import org.joda.time.DateTime;

public class DownloadNotification {

    /**
     * Fixed id for every notify call in this class, so each state update replaces the same
     * notification instead of adding a new one.
     */
    public static final int NOTIFICATION_DOWNLOADING_ID = -2;
    private Context context = null;
    private Movix movix = null;
    private FilePlayer filePlayer = null;
    /**
     * Shared by all state methods; buildRemoteViews also writes its content title and text, so the
     * plain-text fallback follows the last state drawn.
     */
    private NotificationCompat.Builder builder = null;
    /**
     * Stays null until the poster load delivers a result; views built before then show no image,
     * and later builds pick it up.
     */
    private Bitmap posterBitmap = null;

    /**
     * movix is read from filePlayer before loadPosterBitmap runs, since that load reads movix;
     * with a null filePlayer both stay null and the title falls back to the app name.
     */
    public DownloadNotification(@NonNull Context context, @Nullable FilePlayer filePlayer) {
        this.context = context;
        if (filePlayer != null) {
            this.filePlayer = filePlayer;
            this.movix = filePlayer.getMovix();
        }
        builder = createBuilder();
        loadPosterBitmap();
    }

    /**
     * From Android O the builder is recreated with the downloading channel's id, because
     * notifications there must be posted to a channel; older versions keep the builder without
     * one. Ongoing keeps it from being swiped away, and a tap opens the app on its downloading
     * page.
     */
    private NotificationCompat.Builder createBuilder() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannelHelper.getNotificationChannelDownloading(context);
            builder = new NotificationCompat.Builder(context, notificationChannel.getId());
        }
        builder.setSmallIcon(R.drawable.ic_cloud_download_black_24dp);
        builder.setAutoCancel(true);
        builder.setOngoing(true);
        builder.setShowWhen(true);
        builder.setContentTitle(context.getString(com.hzn.lib.R.string.app_name));
        builder.setContentText(context.getString(com.flex.hd.movies2021.R.string.prepare_download));
        builder.setGroup("Downloading");
        builder.setColor(ContextCompat.getColor(context, com.flex.hd.movies2021.R.color.colorPrimaryDark));
        builder.setContentIntent(getPendingIntentApp(context));
        return builder;
    }

    /**
     * From Android O the stop intent goes through getForegroundService, which lets the service be
     * started while the app is in the background; older versions use getService. The pause and
     * resume helpers below follow the same split.
     */
    private PendingIntent getStopPendingIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, DownloadService.getIntentStop(context), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(context, 0, DownloadService.getIntentStop(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private PendingIntent getPausePendingIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, DownloadService.getIntentPause(context), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(context, 0, DownloadService.getIntentPause(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private PendingIntent getResumePendingIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, DownloadService.getIntentResume(context), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(context, 0, DownloadService.getIntentResume(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Shortcut for states with no progress to show: zero bytes and no speed, so the status line
     * carries only the time and resolution.
     */
    private RemoteViews createRemoteViews(@LayoutRes int layoutId, DownloadCause downloadCause) {
        return buildRemoteViews(layoutId, downloadCause, 0, 0, null);
    }

    /**
     * Opens SplashScreenActivity in a new task with an extra asking for the downloading page;
     * DownloadNotificationGroup uses it too, so both notifications lead to the same place.
     */
    public static PendingIntent getPendingIntentApp(Context context) {
        Intent notifyIntent = new Intent(context, SplashScreenActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyIntent.putExtra("EXTRA_GO_TO_PAGE", "PAGE_DOWNLOADING");
        return PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fills one layout for the given state. The status line has the form " | time | resolution |
     * speed", and the last two parts are added only when filePlayer or speedCalculator is present.
     * The clock follows the device's 24-hour setting, so 14:05 shows as 14:05 or 02:05 PM. Hiding
     * all optional views before the switch means nothing shown for an earlier state carries over.
     */
    private RemoteViews buildRemoteViews(@LayoutRes int layoutId, DownloadCause downloadCause, long soFarBytes, long totalBytes, @Nullable SpeedCalculator speedCalculator) {
        String pattern;
        String time;
        if (DateFormat.is24HourFormat(context)) {
            pattern = "HH:mm";
            time = new DateTime().toString(pattern);
        } else {
            pattern = "hh:mm a";
            time = new DateTime().toString(pattern);
        }

        time = " | " + time;
        if (filePlayer != null) {
            time = time + " | " + filePlayer.getResolution();
        }

        if (speedCalculator != null) {
            time = time + " | " + speedCalculator.speed();
        }

        builder.setContentTitle(context.getString(com.hzn.lib.R.string.app_name));
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setImageViewResource(com.flex.hd.movies2021.R.id.smallIcon, R.drawable.ic_cloud_download_blue_dark_24dp);
        views.setTextViewText(com.facebook.R.id.time, time);
        views.setTextViewText(com.facebook.R.id.title, movix == null ? context.getString(com.hzn.lib.R.string.app_name) : movix.getTitleWithYearInHtml());

        // Reset view
        views.setInt(com.facebook.R.id.image, "setVisibility", View.GONE);
        // The poster is shown whenever it has loaded, whatever the state.
        if (posterBitmap != null) {
            views.setImageViewBitmap(com.facebook.R.id.image, posterBitmap);
            views.setInt(com.facebook.R.id.image, "setVisibility", View.VISIBLE);
        }
        views.setInt(com.facebook.R.id.message, "setVisibility", View.GONE);
        views.setInt(kmobile.exoplayerview.R.id.progressBar, "setVisibility", View.GONE);
        views.setInt(com.flex.hd.movies2021.R.id.downloadProgressStatus, "setVisibility", View.GONE);
        views.setInt(com.flex.hd.movies2021.R.id.actionPause, "setVisibility", View.GONE);
        views.setInt(com.flex.hd.movies2021.R.id.actionCancel, "setVisibility", View.GONE);
        views.setInt(com.flex.hd.movies2021.R.id.actionResume, "setVisibility", View.GONE);

        // RETRY and COMPLETED match no case, so their views keep only the title, status line and
        // poster, and the builder's text stays as it was last set.
        switch (downloadCause) {
            // Paused offers cancel and resume in place of pause.
            case PAUSED:
                views.setInt(com.flex.hd.movies2021.R.id.actionCancel, "setVisibility", View.VISIBLE);
                views.setInt(com.flex.hd.movies2021.R.id.actionResume, "setVisibility", View.VISIBLE);
                views.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                views.setTextViewText(com.facebook.R.id.message, context.getString(com.flex.hd.movies2021.R.string.download_paused));
                builder.setContentText(context.getString(com.flex.hd.movies2021.R.string.download_paused));
                break;
            case PREPARE:
            case CONNECTED:
                views.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                views.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                views.setTextViewText(com.facebook.R.id.message, context.getString(com.flex.hd.movies2021.R.string.prepare_download));
                builder.setContentText(context.getString(com.flex.hd.movies2021.R.string.prepare_download));
                break;

            case RUNNING:
                views.setTextViewText(com.flex.hd.movies2021.R.id.downloadProgressStatus, ConvertValueUtil.getProgressDisplayLine(soFarBytes, totalBytes));
                // The bar's max is totalBytes and its position is soFarBytes, so 50 of 200 bytes
                // fills a quarter. Sizes past the int range are divided down alike to fit it.
                long scale = totalBytes / Integer.MAX_VALUE + 1;
                // For a 3,000,000,000-byte file, scale is 3,000,000,000 / 2,147,483,647 + 1 = 2,
                // so the bar's max is 1,500,000,000; below Integer.MAX_VALUE bytes scale is 1 and
                // the values pass unchanged.
                views.setProgressBar(kmobile.exoplayerview.R.id.progressBar, (int) (totalBytes / scale), (int) (soFarBytes / scale), false);
                builder.setContentText(context.getString(R.string.downloading));
                views.setInt(kmobile.exoplayerview.R.id.progressBar, "setVisibility", View.VISIBLE);
                views.setInt(com.flex.hd.movies2021.R.id.downloadProgressStatus, "setVisibility", View.VISIBLE);
                views.setInt(com.flex.hd.movies2021.R.id.actionCancel, "setVisibility", View.VISIBLE);
                views.setInt(com.flex.hd.movies2021.R.id.actionPause, "setVisibility", View.VISIBLE);
                break;

            case FAILED:
                views.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                views.setTextViewText(com.facebook.R.id.message, context.getString(com.flex.hd.movies2021.R.string.download_failed));
                builder.setContentText(context.getString(com.flex.hd.movies2021.R.string.download_failed));
                break;
        }

        // Click targets are attached in every state, hidden buttons included, so visibility alone
        // decides which ones the user can press.
        views.setOnClickPendingIntent(com.flex.hd.movies2021.R.id.actionPause, getPausePendingIntent(context));
        views.setOnClickPendingIntent(com.flex.hd.movies2021.R.id.actionCancel, getStopPendingIntent(context));
        views.setOnClickPendingIntent(com.flex.hd.movies2021.R.id.actionResume, getResumePendingIntent(context));

        return views;
    }

    /**
     * The poster is delivered through the UI-thread executor, and only the scaled copy is kept. A
     * failure is only logged, and posterBitmap stays null, as it does for a result with no bitmap.
     */
    private void loadPosterBitmap() {
        if (movix != null) {
            DataSource<CloseableReference<CloseableImage>> dataSource = movix.getPosterImageDataSource();
            if (dataSource != null) {
                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        Log.i(dataSource);
                    }

                    @Override
                    protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                        if (bitmap == null) {
                            return;
                        }
                        posterBitmap = BitmapManager.scaleDown(bitmap, 200.0F, false);
                        Log.i("Bitmap original size : " + bitmap.getWidth() + "x" + bitmap.getHeight());
                        Log.i("Bitmap resize : " + posterBitmap.getWidth() + "x" + posterBitmap.getHeight());
                    }
                }, UiThreadImmediateExecutorService.getInstance());
            }
        }
    }

    /**
     * Any Throwable from building or posting is logged and dropped, so a notification failure
     * never interrupts the download callback that triggered it.
     */
    private void showNotification() {
        try {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_DOWNLOADING_ID, builder.build());
        } catch (Throwable e) {
            Log.e(e);
        }
    }

    /**
     * Clearing the big view drops any expanded paused or progress layout, leaving only the small
     * one. The poster passed on is whatever has loaded by now, possibly null.
     */
    public void completed() {
        builder.setCustomContentView(createRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_small, DownloadCause.COMPLETED));
        builder.setCustomBigContentView(null);
        showNotification();

        // Show downloaded notification
        new DownloadNotificationGroup(context, movix, filePlayer, posterBitmap);
    }

    /**
     * Returns the live builder, not a copy; a caller's changes are kept and go out with the next
     * state update.
     */
    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public void canceled() {
    }

    /**
     * Shows the same preparing text as started, but also clears any big view left from an earlier
     * state.
     */
    public void connected() {
        builder.setCustomContentView(createRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_small, DownloadCause.CONNECTED));
        builder.setCustomBigContentView(null);
        showNotification();
    }

    /**
     * Both layouts show the failed message; the exception is only logged, never rethrown.
     */
    public void error(Exception e) {
        Log.e(e);
        builder.setCustomContentView(createRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_small, DownloadCause.FAILED));
        builder.setCustomBigContentView(createRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_big, DownloadCause.FAILED));
        showNotification();
    }

    /**
     * Both layouts get cancel and resume buttons, which send the stop and resume intents to
     * DownloadService.
     */
    public void pause() {
        builder.setCustomContentView(createRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_small, DownloadCause.PAUSED));
        builder.setCustomBigContentView(createRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_big, DownloadCause.PAUSED));
        showNotification();
    }

    /**
     * Both layouts are rebuilt in full on every call, so the clock and speed in the status line
     * refresh along with the bar.
     */
    public void progress(long soFarBytes, long totalBytes, SpeedCalculator speedCalculator) {
        builder.setCustomContentView(buildRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_small, DownloadCause.RUNNING, soFarBytes, totalBytes, speedCalculator));
        builder.setCustomBigContentView(buildRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_big, DownloadCause.RUNNING, soFarBytes, totalBytes, speedCalculator));
        showNotification();
    }

    /**
     * Rebuilds both layouts with every button and message hidden; the content text from the
     * previous state stays on the builder.
     */
    public void retry() {
        builder.setCustomContentView(createRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_small, DownloadCause.RETRY));
        builder.setCustomBigContentView(createRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_big, DownloadCause.RETRY));
        showNotification();
    }

    /**
     * Only the small layout is set; the big view is left as it was.
     */
    public void started() {
        builder.setCustomContentView(createRemoteViews(com.flex.hd.movies2021.R.layout.notification_downloading_small, DownloadCause.PREPARE));
        showNotification();
    }
}
