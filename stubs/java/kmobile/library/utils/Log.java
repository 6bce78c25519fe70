// Stand-in for the maker's one-argument logger over android.util.Log.
package kmobile.library.utils;

public class Log {
    private static final String TAG = "LOG";

    public static void i(Object message) {
        android.util.Log.i(TAG, String.valueOf(message));
    }

    public static void d(Object message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    /** A Throwable is logged with its stack trace. */
    public static void e(Object message) {
        if (message instanceof Throwable) {
            android.util.Log.e(TAG, String.valueOf(message), (Throwable) message);
        } else {
            android.util.Log.e(TAG, String.valueOf(message));
        }
    }
}
