/*
 * Holds a web player's label and URL, filled from JSON by Lombok accessors.
 */
package com.facebook.ads.model;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

/**
 * A web page that plays the movie.
 */
@Data
public class WebPlayer extends BaseGson {
    private String label;
    private String url;
}
