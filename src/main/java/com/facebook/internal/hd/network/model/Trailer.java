package com.facebook.internal.hd.network.model;

import com.uwetrottmann.tmdb2.entities.Videos;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.model.BaseGson;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A YouTube trailer: its video key and a thumbnail.
 */
@Data
@NoArgsConstructor
public class Trailer extends BaseGson {
    private String id;
    private String image;

    /**
     * A trailer from the movie database's videos; its thumbnail comes from the backend.
     */
    public Trailer(Videos.Video video) {
        id = video.key;
        image = BaseNetwork.getBaseUrl() + "vi/" + video.key + "/0.png";
    }
}
