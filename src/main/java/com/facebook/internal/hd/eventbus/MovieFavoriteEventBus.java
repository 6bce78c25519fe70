/*
 * Event carrying a Movix for favorite handling; Lombok provides the all-arguments constructor,
 * accessors, equals and hashCode.
 */
package com.facebook.internal.hd.eventbus;

import com.facebook.internal.hd.network.model.Movix;

import kmobile.library.network.model.BaseGson;
import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class MovieFavoriteEventBus extends BaseGson {
    private Movix movix;
}
