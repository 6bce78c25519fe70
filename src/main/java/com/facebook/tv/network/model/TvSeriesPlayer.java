/*
 * Lombok data holder pairing an episode's playable sources with its subtitle tracks, read by Gson.
 */
package com.facebook.tv.network.model;

import com.facebook.ads.model.FilePlayer;
import com.facebook.ads.model.Subtitle;

import java.util.List;

import lombok.Data;

/**
 * What plays one episode.
 */
@Data
public class TvSeriesPlayer {
    private List<FilePlayer> players;
    private List<Subtitle> subtitles;
}
