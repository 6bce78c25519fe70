/*
 * Carries one playable file through parsing, storage and download. Gson fills it from answers,
 * DropPlayUtil stores it beside a download and reads it back, and its id plus resolution name that
 * download's files.
 */
package com.facebook.ads.model;

import com.facebook.internal.hd.network.model.Download;
import com.facebook.internal.hd.network.model.Movix;

import kmobile.library.network.model.BaseGson;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One media file of a movie in one quality. The type says how it is fetched: "Normal",
 * "DriveEncrypt" or "DropEncrypt" (the last two with a, repo).
 */
@Data
@NoArgsConstructor
public class FilePlayer extends BaseGson {
    /**
     * The movie id.
     */
    private String id;
    private String url;
    private String type;
    private String a;
    private String repo;
    private String mediaFormat;
    private String resolution;
    private String labelResolution;
    private String labelSize;
    private boolean downloadable;
    private Movix movix;

    /**
     * The player a download was made from.
     */
    public FilePlayer(Download download) {
        // Copies each field of the stored player one by one, so the nested Movix is shared while
        // the player object is new. A download without a player throws here.
        FilePlayer p = download.getPlayer();
        id = p.id;
        url = p.url;
        type = p.type;
        a = p.a;
        repo = p.repo;
        mediaFormat = p.mediaFormat;
        resolution = p.resolution;
        labelResolution = p.labelResolution;
        labelSize = p.labelSize;
        downloadable = p.downloadable;
        movix = p.movix;
    }
}
