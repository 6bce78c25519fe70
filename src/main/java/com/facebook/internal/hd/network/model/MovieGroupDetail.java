package com.facebook.internal.hd.network.model;

import java.util.List;

import kmobile.library.network.model.BaseGson;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A titled list of movies: one page of it and the link to the next page ("" on the last one).
 */
@Data
@NoArgsConstructor
public class MovieGroupDetail extends BaseGson {
    /**
     * "favorite" and "recent" name the user's own lists.
     */
    private String key;
    private String label;
    /**
     * The search this list shows, when it is one.
     */
    private MovieFilter filter;
    private List<Movix> data;
    private String next;

    public MovieGroupDetail(String label, MovieFilter filter) {
        this.label = label;
        this.filter = filter;
    }
}
