package com.facebook.internal.hd.network.model;

import com.facebook.ads.model.FilePlayer;
import com.liulishuo.okdownload.core.cause.DownloadCause;

import java.io.File;

import lombok.Data;

/**
 * A download on disk, read back from its files by DropPlayUtil, with the live state the download
 * list shows.
 */
@Data
public class Download {
    /**
     * The file name without its extension, the same while downloading and once done.
     */
    private String id;
    private File file;
    /**
     * The player it was downloaded from.
     */
    private FilePlayer player;
    private boolean completed;
    private DownloadCause status = DownloadCause.UNKNOWN;
    private long total;
    private long progress;

    public Movix getMovix() {
        return player.getMovix();
    }

    public String getResolution() {
        return player.getResolution();
    }

    public String getFileSizeMB() {
        return String.format("%.1f MB", file.length() / 1048576.0);
    }
}
