/*
 * Wraps one Movix as an event payload, with Lombok @Data supplying accessors, equality and
 * toString.
 */
package com.facebook.internal.hd.eventbus;

import com.facebook.internal.hd.network.model.Movix;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

@Data
public class MovieHistoryEventBus extends BaseGson {
    private Movix movix;

    public MovieHistoryEventBus(Movix movix) {
        this.movix = movix;
    }
}
