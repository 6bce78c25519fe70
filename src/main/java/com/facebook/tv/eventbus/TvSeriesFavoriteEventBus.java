/*
 * Lombok supplies the constructor taking the detail, its getter and equals, hashCode and toString
 * for this one-field event.
 */
package com.facebook.tv.eventbus;

import com.facebook.tv.network.model.TvSeriesDetail;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The series whose favourite state changed in its detail (after the server confirmed it).
 */
@Data
@AllArgsConstructor
public class TvSeriesFavoriteEventBus {
    private TvSeriesDetail detail;
}
