/*
 * Holds the play answer's lists, filled from JSON through the Lombok accessors or grown by the add
 * methods. Parsing can leave any list null, so the add methods create their list on first use.
 * Callers reading the getters must still handle null.
 */
package com.facebook.ads.model;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

/**
 * What can play a movie: file players, web players, downloads and subtitles; or a look-up id; or
 * a message to show when there is nothing.
 */
@Data
public class ContentPlayer extends BaseGson {
    private List<FilePlayer> players;
    private List<WebPlayer> webPlayers;
    private List<FilePlayer> downloads;
    private List<Subtitle> subtitles;
    private String cinemaxId;
    private String driveApiKey;
    private String movixId;
    private String msgTitle;
    private String msgContent;

    public void addFilePlayer(FilePlayer filePlayer) {
        if (players == null) {
            players = new ArrayList<>();
        }
        players.add(filePlayer);
    }

    public void addSubtitle(Subtitle subtitle) {
        if (subtitles == null) {
            subtitles = new ArrayList<>();
        }
        subtitles.add(subtitle);
    }
}
