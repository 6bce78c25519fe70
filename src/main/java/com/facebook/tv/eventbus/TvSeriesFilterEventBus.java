/*
 * A one-field event holding a TvSeriesFilter; Lombok adds its constructor, accessors and equals.
 */
package com.facebook.tv.eventbus;

import com.facebook.tv.network.model.TvSeriesFilter;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The series filter sheet's new filter, posted on Apply.
 */
@Data
@AllArgsConstructor
public class TvSeriesFilterEventBus {
    private TvSeriesFilter filter;
}
