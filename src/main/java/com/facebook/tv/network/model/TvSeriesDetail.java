/*
 * A Lombok data model whose accessors are all generated, apart from getLastPosition. That method
 * looks up where the user stopped in an episode by the episode's label, from a map that starts out
 * empty rather than null.
 */
package com.facebook.tv.network.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

/**
 * A series: its card, its chips (type, studios, genres, status, seasons, keywords), its episode
 * groups, and where the user stopped in each episode.
 */
@Data
public class TvSeriesDetail extends BaseGson {
    private String id;
    private String title;
    private int year;
    private String rating;
    private String content;
    private String posterImages;
    private String featuredImages;
    private String linkShare;
    private String type;
    private List<String> studios;
    private List<String> genres;
    private String status;
    private List<String> seasons;
    private List<String> keywords;
    private List<TvSeriesEpisodeGroup> episodeGroups;
    private boolean favorite;
    private Videos videos;
    /**
     * Last positions by episode label.
     */
    private Map<String, Integer> lastPositions = new HashMap<>();

    public int getLastPosition(TvSeriesEpisode episode) {
        // Keyed by label, not id, so two episodes with the same label share one position.
        Integer position = lastPositions.get(episode.getLabel());
        // A missing entry means 0: with {"Ep 1": 1200}, "Ep 1" gives 1200 and "Ep 2" gives 0.
        return position == null ? 0 : position;
    }

    @Data
    public static class Videos implements Serializable {
        /**
         * A nested holder for a video count.
         */
        private int countVideo;
    }
}
