// Stand-in for the maker's UI library: an action button with its icon above its label, drawn like
// the plain buttons beside it (a borderless button with a top drawable).
package kmobile.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.android.material.button.MaterialButton;

public class ActionButtonView extends MaterialButton {

    public ActionButtonView(Context context) {
        super(context);
    }

    public ActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(@DrawableRes int iconRes) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    public void setLabel(@StringRes int labelRes) {
        setText(labelRes);
    }
}
