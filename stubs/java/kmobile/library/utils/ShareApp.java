// Stand-in for the maker's share helper: the system share sheet for a title and a link.
package kmobile.library.utils;

import android.content.Context;
import android.content.Intent;

public class ShareApp {

    public static void shareGlobal(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
