/*
 * A Lombok data holder; Serializable, so it can be put in a Bundle.
 */
package com.facebook.tv.network.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One episode of a series; its id is what play asks for.
 */
@Data
public class TvSeriesEpisode implements Serializable {
    private String id;
    private String label;
}
