/*
 * Field-less event whose posting alone signals a refresh; it extends BaseGson.
 */
package com.facebook.internal.hd.eventbus;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

@Data
public class RefreshFragmentEventBus extends BaseGson {
    public RefreshFragmentEventBus() {
    }
}
