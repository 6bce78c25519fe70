/*
 * Asks for a progress dialog to be shown or dismissed. The constructor is private, so instances
 * come only from show and dismiss, which post them sticky on the default EventBus.
 */
package com.facebook.internal.hd.eventbus;

import kmobile.library.network.model.BaseGson;
import lombok.Data;

import org.greenrobot.eventbus.EventBus;

@Data
public class DialogProgressEventBus extends BaseGson {
    public enum State{Show,Dismiss}

    private State state;
    private DialogProgressEventBus(State state) {
        this.state = state;
    }

    /**
     * A sticky post keeps the latest event of this class cached, so a later dismiss replaces a
     * cached show for subscribers that register afterward.
     */
    public static void show(){
        EventBus.getDefault().postSticky(new DialogProgressEventBus(State.Show));
    }

    public static void dismiss(){
        EventBus.getDefault().postSticky(new DialogProgressEventBus(State.Dismiss));
    }
}
