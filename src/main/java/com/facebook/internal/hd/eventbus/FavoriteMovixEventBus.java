/*
 * Event carrying one favorite flag; the constructor always overwrites the false default.
 */
package com.facebook.internal.hd.eventbus;

import lombok.Data;

@Data
public class FavoriteMovixEventBus {
    private boolean favorite = false;

    public FavoriteMovixEventBus(boolean favorite) {
        this.favorite = favorite;
    }
}
