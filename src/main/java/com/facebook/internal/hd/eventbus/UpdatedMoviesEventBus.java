/*
 * Field-less marker event; receiving it is the whole signal, no data travels.
 */
package com.facebook.internal.hd.eventbus;

import lombok.Data;

@Data
public class UpdatedMoviesEventBus {
    public UpdatedMoviesEventBus() {
    }
}
