/*
 * Event of a given EnumEventBus type that carries a Play. Because callSuper is false, the
 * generated equals and hashCode compare only the play and ignore the inherited type.
 */
package com.facebook.internal.hd.eventbus;

import com.facebook.ads.model.Play;

import kmobile.library.eventbus.BaseEventBus;
import kmobile.library.eventbus.EnumEventBus;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class CheckPlayerEventBus extends BaseEventBus {
    private Play play;

    public CheckPlayerEventBus(EnumEventBus type,Play play) {
        super(type);
        setPlay(play);
    }
}
