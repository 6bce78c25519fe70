// Stand-in for the maker's value formatting: download progress as "done MB / total MB".
package kmobile.library.utils;

import java.util.Locale;

public class ConvertValueUtil {

    public static String getProgressDisplayLine(long done, long total) {
        return String.format(Locale.US, "%.1f MB / %.1f MB", done / 1048576f, total / 1048576f);
    }
}
