// Stand-in for the maker's view helper: a tinted icon to append to menu text.
package kmobile.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class ViewUtils {

    public static CharSequence getFilterWithIcon(Context context, @DrawableRes int icon, @ColorRes int color) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, icon).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color));
        int size = Math.round(16 * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        SpannableString text = new SpannableString("  ");
        text.setSpan(new ImageSpan(drawable), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
