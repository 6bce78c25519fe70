package com.facebook.internal.hd.network.request;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Adds the movie to the user's favourites, or removes it when favorite is false.
 */
@Data
@AllArgsConstructor
public class RequestMovieAddFavorite extends BaseParam {
    private String id;
    private boolean favorite;
}
