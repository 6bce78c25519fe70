/*
 * Maps a launch's page key to a readable analytics label; any other key is returned unchanged. A
 * null key throws, because a switch on a String dereferences it.
 */
package com.facebook.internal.hd.analytics;

/**
 * Analytics labels.
 */
public class Label {

    /**
     * The label of a page a launch asks for ("PAGE_NOTIFICATION" gives "Notification").
     */
    public static String goToPageName(String page) {
        switch (page) {
            case "PAGE_NOTIFICATION":
                return "Notification";
            case "PAGE_DOWNLOADING":
                return "Downloading";
            case "PAGE_DEEPLINK":
                return "Deep link";
            default:
                return page;
        }
    }
}
