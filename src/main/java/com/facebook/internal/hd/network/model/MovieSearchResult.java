package com.facebook.internal.hd.network.model;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

/**
 * A search answer: the first page of results and the formatted total count.
 */
@Data
public class MovieSearchResult extends BaseGson {
    private MovieGroupDetail item;
    private String totalFormat;
}
