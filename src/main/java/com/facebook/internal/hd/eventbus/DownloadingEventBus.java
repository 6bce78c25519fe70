/*
 * Download status event that holds an okdownload DownloadCause, optional size figures and the
 * app's download id, looked up from the task's file.
 */
package com.facebook.internal.hd.eventbus;

import com.facebook.ads.banner.DropPlayUtil;
import com.facebook.internal.hd.network.model.Download;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.DownloadCause;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

@Data
public class DownloadingEventBus extends BaseGson {
    private DownloadCause status;
    /**
     * id stays null when no local Download matches the file. total and progress stay -1 after the
     * two-argument constructor, so -1 marks an event without size figures.
     */
    private String id = null;
    private long total = -1;
    private long progress = -1;

    public DownloadingEventBus(DownloadCause status, DownloadTask task) {
        this.status = status;
        loadDownloadId(task);
    }

    public DownloadingEventBus(DownloadCause status, DownloadTask task, long total, long progress) {
        this.status = status;
        this.total = total;
        this.progress = progress;
        loadDownloadId(task);
    }

    /**
     * Finds the stored Download by the task's output file; the task must be non-null because
     * getFile is called on it.
     */
    private void loadDownloadId(DownloadTask task) {
        Download d = DropPlayUtil.getModelDownloadLocal(task.getFile());
        if (d != null) {
            id = d.getId();
        }
    }
}
