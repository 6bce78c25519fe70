// Stand-in for the maker's timing helper.
package kmobile.library.utils;

import android.util.TimingLogger;

public class TimingLoggerUtil {

    public static TimingLogger newInstance(String label) {
        return new TimingLogger("LOG", label);
    }
}
