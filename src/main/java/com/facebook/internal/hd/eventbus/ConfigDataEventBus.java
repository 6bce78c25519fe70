/*
 * Event whose only content is the EnumEventBus type kept by the base class; newInstance does the
 * same as calling the constructor.
 */
package com.facebook.internal.hd.eventbus;

import kmobile.library.eventbus.BaseEventBus;
import kmobile.library.eventbus.EnumEventBus;

public class ConfigDataEventBus extends BaseEventBus {
    public ConfigDataEventBus(EnumEventBus type) {
        super(type);
    }

    public static ConfigDataEventBus newInstance(EnumEventBus type){
        return new ConfigDataEventBus(type);
    }
}
