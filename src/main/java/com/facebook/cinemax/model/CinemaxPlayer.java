/*
 * Turns one file entry of a look-up answer into a "Normal" FilePlayer, so it plays and downloads
 * through the ordinary path.
 */
package com.facebook.cinemax.model;

import com.facebook.ads.model.FilePlayer;

import lombok.Data;

/**
 * One file of a look-up.
 */
@Data
public class CinemaxPlayer {
    private String label;
    private String resolution;
    private String file;

    /**
     * The file as a player of the movie. The key already opened the look-up and its files need no
     * more; index is the file's place in the look-up.
     */
    public FilePlayer getFilePlayer(String movixId, String driveApiKey, int index) {
        // All files of one look-up share the movie id. Two files with the same resolution
        // therefore map to the same download files in DropPlayUtil.
        FilePlayer player = new FilePlayer();
        player.setId(movixId);
        player.setType("Normal");
        player.setUrl(file);
        player.setResolution(resolution);
        player.setLabelResolution(label);
        return player;
    }
}
