/*
 * Gson-read payload of a series search, carried in ResponseTvSeriesSearchResult; Lombok generates
 * its accessors and equality.
 */
package com.facebook.tv.network.model;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

/**
 * A series search answer: the first page of results and the formatted total count.
 */
@Data
public class TvSeriesSearchResult extends BaseGson {
    private TvSeriesGroupDetail item;
    private String totalFormat;
}
