// Stand-in for the maker's wallpaper crop helper: the source and destination files of a uCrop
// crop, kept in the app's cache folder, and the crop screen's options.
package kmobile.wallpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.StringRes;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CropUtil {

    public static File getCropSourceFile(Context context) {
        return new File(context.getCacheDir(), "crop_source.png");
    }

    public static File getCropDestinationFile(Context context) {
        return new File(context.getCacheDir(), "crop_destination.png");
    }

    public static Uri getCropSourceUri(Context context) {
        return Uri.fromFile(getCropSourceFile(context));
    }

    public static Uri getCropDestinationUri(Context context) {
        return Uri.fromFile(getCropDestinationFile(context));
    }

    public static void deleteSourceAndDestinationFile(Context context) {
        getCropSourceFile(context).delete();
        getCropDestinationFile(context).delete();
    }

    /**
     * PNG output, the screen's colour on the bars, and the title on the toolbar.
     */
    public static UCrop.Options getCropOptions(Context context, int bgColor, @StringRes int title) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setToolbarColor(bgColor);
        options.setStatusBarColor(bgColor);
        options.setToolbarTitle(context.getString(title));
        return options;
    }
}
