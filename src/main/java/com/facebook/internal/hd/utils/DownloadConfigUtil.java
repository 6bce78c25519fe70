/*
 * Configures and drives the app's OkDownload instance. init installs a singleton with a SQLite
 * breakpoint store and the logging monitor below, then applies the parallel task limit from
 * ConfigAppSetting. cancelAll and removeTask act on OkDownload.with(), so init should run first
 * for them to use that setup. cleanUp scans the download root for aged .bin files and logs them.
 */
package com.facebook.internal.hd.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.banner.DropPlayUtil;
import com.facebook.internal.hd.dao.ConfigAppSetting;
import com.liulishuo.okdownload.DownloadMonitor;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointStoreOnSQLite;
import com.liulishuo.okdownload.core.breakpoint.DownloadStore;
import com.liulishuo.okdownload.core.breakpoint.RemitStoreOnSQLite;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

import java.io.File;

import kmobile.library.base.MyApplication;
import kmobile.library.utils.Log;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class DownloadConfigUtil {
    /**
     * Logs every task event. taskEnd passes a task to DropPlayUtil only when it completed; other
     * end causes are only logged.
     */
    private static final DownloadMonitor downloadMonitor = new DownloadMonitor() {
        @Override
        public void taskDownloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @Nullable ResumeFailedCause cause) {
            Log.i("taskDownloadFromBeginning : " + task + "    info : " + info + "    cause : " + cause);
        }

        @Override
        public void taskDownloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {
            Log.i("taskDownloadFromBreakpoint : " + task + "    info : " + info);
        }

        @Override
        public void taskStart(DownloadTask task) {
            Log.i("taskStart : " + task);
        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause) {
            Log.i("taskEnd : " + task + "    cause : " + cause + "    realCause : " + realCause);
            switch (cause) {
                case COMPLETED:
                    DropPlayUtil.checkFileAfterDownloadCompleted(task);
                    break;
            }
        }
    };

    public static void cancelAll() {
        OkDownload.with().downloadDispatcher().cancelAll();
    }

    public static void cleanUp() {
        // The age threshold, in days, that cleanUp compares each file against.
        final int days = ConfigAppSetting.getInstance().getDownloadCleanUpDays();
        Log.i("Clean up days : " + days);

        final File file = new File(StorageUtil.getRootDownloadPath());
        if (file.isDirectory()) {
            final File[] arrayFiles = file.listFiles();
            for (final File f : arrayFiles) {
                if (f.exists() && f.isFile()) {
                    // Only files whose names end in .bin are considered; folders and other files
                    // are skipped.
                    if (f.getName().endsWith(".bin")) {
                        // check time to delete
                        final DateTime lastModified = new DateTime(f.lastModified());
                        final DateTime current = new DateTime();
                        // Counts whole calendar days between local dates, not 24-hour spans. A
                        // file modified at 23:00 yesterday is 1 day old at 01:00 today, and with
                        // days = 7 a file from 7 calendar days ago qualifies.
                        if (Days.daysBetween(lastModified.toLocalDate(), current.toLocalDate()).getDays() >= days) {
                            Log.i(Long.valueOf(f.lastModified()));
                            Log.i(f + "  Result delete : " + true);
                        }
                    }
                }
            }
        }
    }

    public static void init() {

        // createRemitSelf wraps the SQLite store so breakpoint writes can be delayed, using the
        // delay set at the end of init.
        DownloadStore store = new BreakpointStoreOnSQLite(MyApplication.mContext).createRemitSelf();
        final OkDownload.Builder downloadBuilder = new OkDownload.Builder(MyApplication.mContext).downloadStore(store).monitor(downloadMonitor);
        try {
            OkDownload.setSingletonInstance(downloadBuilder.build());
        } catch (IllegalArgumentException e) {
            Log.e(e);
        }

        DownloadDispatcher.setMaxParallelRunningCount(ConfigAppSetting.getInstance().getMaxParallelDownloadRunning());
        // Breakpoint data is held for 3000 ms before being written to the database.
        RemitStoreOnSQLite.setRemitToDBDelayMillis(3000);
    }

    /**
     * Deletes only the stored breakpoint info for this task id; this method does not cancel a
     * running download.
     */
    public static void removeTask(int id) {
        OkDownload.with().breakpointStore().remove(id);
    }
}
