// Stand-in for the maker's hidden-string holder: it holds no secret and decodes nothing.
package com.google.android.internal.listener;

public class GoogleInternal {

    /** The marker removed from the local-database text: empty, so nothing is removed. */
    public static String api() {
        return "";
    }
}
