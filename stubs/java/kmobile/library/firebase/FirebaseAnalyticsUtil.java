// Stand-in for the maker's Firebase Analytics helper: analytics is not served, so events are logged.
package kmobile.library.firebase;

import android.app.Activity;

import kmobile.library.utils.Log;

public class FirebaseAnalyticsUtil {

    public static void logEvent(String category, String action, String label) {
        Log.i("Analytics event: " + category + " / " + action + " / " + label);
    }

    public static void logScreenView(Activity activity, String screen) {
        Log.i("Analytics screen: " + screen + " (" + activity.getClass().getSimpleName() + ")");
    }
}
