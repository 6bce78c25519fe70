/*
 * Deep-link result event pairing an EnumEventBus status with the Movix list it produced;
 * TaskGetMovixByIdHelper posts it with SUCCESS and the fetched list, or with ERROR and null.
 */
package com.facebook.internal.hd.eventbus;

import com.facebook.internal.hd.network.model.Movix;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.eventbus.BaseEventBus;
import kmobile.library.eventbus.EnumEventBus;

public class MovixByDeepLinkEventBus extends BaseEventBus {
    /**
     * Starts as an empty list, but the constructor always replaces it through setMovix, so it
     * holds null when an ERROR event is built with null.
     */
    private List<Movix> movixList = new ArrayList<>();

    public MovixByDeepLinkEventBus(EnumEventBus enumEventBus, List<Movix> movixList) {
        super(enumEventBus);
        this.setMovix(movixList);
    }

    public static MovixByDeepLinkEventBus newInstance(EnumEventBus enumEventBus, List<Movix> movixList) {
        return new MovixByDeepLinkEventBus(enumEventBus, movixList);
    }

    public List<Movix> getMovix() {
        return movixList;
    }

    public void setMovix(List<Movix> movixList) {
        this.movixList = movixList;
    }
}
