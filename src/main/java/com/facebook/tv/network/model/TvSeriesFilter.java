package com.facebook.tv.network.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A series search.
 */
@Data
public class TvSeriesFilter implements Serializable {
    private List<String> types;
    private List<String> studios;
    private List<String> genres;
    private List<String> status;
    private List<String> seasons;
    private String keyword;
}
