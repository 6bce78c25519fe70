/*
 * Lombok gives a no-argument constructor plus accessors. The two-argument constructor leaves key,
 * data and next null.
 */
package com.facebook.tv.network.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A titled list of series: one page of it and the link to the next page ("" on the last one).
 */
@Data
@NoArgsConstructor
public class TvSeriesGroupDetail implements Serializable {
    /**
     * "favorite" and "recent" name the user's own lists.
     */
    private String key;
    private String label;
    private TvSeriesFilter filter;
    private List<TvSeriesDetail> data;
    private String next;

    /**
     * Builds a group from a label and a filter alone, with no data and no next link.
     */
    public TvSeriesGroupDetail(String label, TvSeriesFilter filter) {
        this.label = label;
        this.filter = filter;
    }
}
