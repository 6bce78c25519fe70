package com.facebook.tv.network.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A titled series search.
 */
@Data
@AllArgsConstructor
public class TvSeriesGroupDetail implements Serializable {
    private String label;
    private TvSeriesFilter filter;
}
