// Stand-in for the maker's HTML helper: HTML text to styled text (empty text for null).
package kmobile.library.utils;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class HtmlUtil {

    public static Spanned getSpanned(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
