package com.facebook.internal.hd.network.model;

import java.util.List;
import java.util.Map;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

/**
 * A movie search: title, genres, years, countries and the sort (its label and its order value).
 * Equal filters have equal hash codes.
 */
@Data
public class MovieFilter extends BaseGson {
    private String title;
    private List<String> genres;
    private List<String> years;
    private List<String> countries;
    private String orderByKey;
    private String orderByValue;

    /**
     * An empty filter sorted by the first sort of the config's search filter.
     */
    public static MovieFilter buildWithDefaultSort() {
        MovieFilter filter = new MovieFilter();
        Map.Entry<String, String> sort = Config.getInstance().getSearchFilter().getSorts().entrySet().iterator().next();
        filter.setOrderByKey(sort.getKey());
        filter.setOrderByValue(sort.getValue());
        return filter;
    }
}
