// Stand-in for the maker's Crashlytics wrapper: crash reporting is not served, so exceptions are logged.
package com.fabric.legacy;

import android.util.Log;

public class MyCrashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", String.valueOf(throwable), throwable);
    }
}
