// Stand-in for the maker's text files in the app's internal files dir.
package kmobile.library.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

public class FileManager {

    public static void writeTextToFileInContext(Context context, String name, String text) throws IOException {
        FileUtils.writeStringToFile(new File(context.getFilesDir(), name), text, StandardCharsets.UTF_8);
    }

    public static String readTextFileInContext(Context context, String name) throws IOException {
        return FileUtils.readFileToString(new File(context.getFilesDir(), name), StandardCharsets.UTF_8);
    }
}
