/*
 * Carries a MovieFilter as an event payload; Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.facebook.internal.hd.eventbus;

import com.facebook.internal.hd.network.model.MovieFilter;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

@Data
public class MovieFilterEventBus extends BaseGson {
    private MovieFilter filter;

    public MovieFilterEventBus(MovieFilter filter) {
        this.filter = filter;
    }
}
