package com.facebook.tv.network.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

/**
 * A series, with where the user stopped in each episode.
 */
@Data
public class TvSeriesDetail extends BaseGson {
    private String title;
    private String linkShare;
    private Videos videos;
    /**
     * Last positions by episode label.
     */
    private Map<String, Integer> lastPositions = new HashMap<>();

    public int getLastPosition(TvSeriesEpisode episode) {
        Integer position = lastPositions.get(episode.getLabel());
        return position == null ? 0 : position;
    }

    @Data
    public static class Videos implements Serializable {
        private int countVideo;
    }
}
