/*
 * Holds a label and its episodes as a list; Lombok adds the accessors, and Serializable lets it go
 * in a Bundle.
 */
package com.facebook.tv.network.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A range of episodes of a series.
 */
@Data
public class TvSeriesEpisodeGroup implements Serializable {
    private String label;
    private List<TvSeriesEpisode> episodes;
}
