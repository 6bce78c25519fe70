/*
 * Immutable event whose only content is an In or Out value for the bottom main menu.
 */
package com.facebook.internal.hd.eventbus;

public class BottomMainMenuEventBus {
    public enum Menu{
        In,Out
    }
    private Menu menu;

    public BottomMainMenuEventBus(Menu menu) {
        this.menu = menu;
    }

    public Menu getMenu() {
        return menu;
    }
}
