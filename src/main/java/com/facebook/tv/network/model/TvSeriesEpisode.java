package com.facebook.tv.network.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One episode of a series.
 */
@Data
public class TvSeriesEpisode implements Serializable {
    private String label;
}
