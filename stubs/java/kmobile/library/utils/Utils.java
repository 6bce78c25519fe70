// Stand-in for the maker's file helpers in the app's internal files dir.
package kmobile.library.utils;

import android.content.Context;

import java.io.IOException;

public class Utils {

    public static String readTextFileInContext(Context context, String name) throws IOException {
        return FileManager.readTextFileInContext(context, name);
    }

    public static void deleteFileInContext(Context context, String name) {
        context.deleteFile(name);
    }
}
