/*
 * A one-field event holding the series detail; Lombok adds its constructor, accessors and equals.
 */
package com.facebook.tv.eventbus;

import com.facebook.tv.network.model.TvSeriesDetail;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The series of which an episode's last position was recorded on the server.
 */
@Data
@AllArgsConstructor
public class TvSeriesHistoryEventBus {
    private TvSeriesDetail detail;
}
