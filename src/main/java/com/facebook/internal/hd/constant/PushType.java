package com.facebook.internal.hd.constant;

/**
 * The types of a push (PushNotification.getType()).
 */
public interface PushType {
    /**
     * New movies, shown with the app's own layout.
     */
    int PUSH_MOVIES = 2;
    /**
     * A target message that opens the app.
     */
    int PUSH_SMART_NOTIFICATION = 5;
    /**
     * A target message that opens a link.
     */
    int PUSH_INTENT_NOTIFICATION = 6;
}
