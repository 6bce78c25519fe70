/*
 * A plain Lombok holder of filter choices: each list stays null until it is set.
 * buildWithDefaultSort is the only factory, and it fills just the sort.
 */
package com.facebook.tv.network.model;

import com.facebook.internal.hd.network.model.Config;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A series search: the chosen types, studios, genres, status and seasons, a keyword (a word of the
 * title or one of the series' keywords) and the sort (its label and its order value).
 */
@Data
public class TvSeriesFilter implements Serializable {
    private List<String> types;
    private List<String> studios;
    private List<String> genres;
    private List<String> status;
    private List<String> seasons;
    private String keyword;
    private String orderByKey;
    private String orderByValue;

    /**
     * An empty filter sorted by the first sort of the config's search filter.
     */
    public static TvSeriesFilter buildWithDefaultSort() {
        TvSeriesFilter filter = new TvSeriesFilter();
        // Takes the first entry in the sorts map's own iteration order; an empty map makes next()
        // throw NoSuchElementException.
        Map.Entry<String, String> sort = Config.getInstance().getSearchFilter().getSorts().entrySet().iterator().next();
        // The key is the sort's label and the value its order value.
        filter.setOrderByKey(sort.getKey());
        filter.setOrderByValue(sort.getValue());
        return filter;
    }
}
