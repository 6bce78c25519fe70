package com.facebook.internal.hd.network.model;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

/**
 * A movie with its IMDb id and trailers.
 */
@Data
public class Detail extends BaseGson {
    private Movix movix;
    private String imdb;
    private List<Trailer> trailers = new ArrayList<>();
}
