package com.facebook.internal.hd.network.request;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Records how far the user watched a movie.
 */
@Data
@AllArgsConstructor
public class RequestMovieAddHistory extends BaseParam {
    private String id;
    private boolean watched;
    private String movieId;
    private long lastPosition;
    private long total;
}
