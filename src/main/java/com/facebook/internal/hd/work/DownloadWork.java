/*
 * initSchedule registers DownloadWork as unique periodic work. WorkManager then calls doWork on a
 * background thread once each period while a network is connected. doWork only hands over to
 * DownloadService.checkFromSchedule, which decides what to resume.
 */
package com.facebook.internal.hd.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.facebook.internal.hd.services.DownloadService;

import java.util.concurrent.TimeUnit;

/**
 * Periodic check that lets the download service resume queued downloads, or stop when there are
 * none.
 */
public class DownloadWork extends Worker {

    public DownloadWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Schedules the check every 15 minutes (WorkManager's shortest period) while online. An
     * existing schedule is kept.
     */
    public static void initSchedule(Context context) {
        // The work runs only while some network is connected.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(DownloadWork.class, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
        // The unique name with KEEP means that calling this on every start leaves a running
        // schedule and its timing as they are.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("DownloadWork", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    @NonNull
    @Override
    public Result doWork() {
        DownloadService.checkFromSchedule(getApplicationContext());
        // Always reports success, so a retry is never requested and the period simply repeats.
        return Result.success();
    }
}
