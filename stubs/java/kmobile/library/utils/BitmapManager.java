// Stand-in for the maker's bitmap helpers: save to and load from a file, scale down.
package kmobile.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapManager {

    public static boolean saveBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e(e);
            return false;
        }
    }

    public static Bitmap getBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Scales so that the longer side is maxSize, keeping the aspect ratio. */
    public static Bitmap scaleDown(Bitmap bitmap, float maxSize, boolean filter) {
        float ratio = Math.min(maxSize / bitmap.getWidth(), maxSize / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(ratio * bitmap.getWidth()),
                Math.round(ratio * bitmap.getHeight()), filter);
    }
}
