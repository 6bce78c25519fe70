/*
 * Status-only event with no payload: it passes its EnumEventBus value to BaseEventBus, and
 * newInstance simply calls the constructor.
 */
package com.facebook.internal.hd.eventbus;

import kmobile.library.eventbus.BaseEventBus;
import kmobile.library.eventbus.EnumEventBus;

public class RefreshListMovixEventBus extends BaseEventBus {
    public RefreshListMovixEventBus(EnumEventBus enumEventBus) {
        super(enumEventBus);
    }

    public static RefreshListMovixEventBus newInstance(EnumEventBus enumEventBus) {
        return new RefreshListMovixEventBus(enumEventBus);
    }
}
