// Stand-in for the loading button library (not served): a material button that swaps its text for
// a spinning progress icon while loading.
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.button.MaterialButton;

public class CircularProgressButton extends MaterialButton {

    private CharSequence text;
    private CircularProgressDrawable progress;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Here the button keeps its shape and only trades its text for a spinning icon, while the
     * library's button shrinks into a circle as it loads.
     */
    public void startAnimation() {
        text = getText();
        progress = new CircularProgressDrawable(getContext());
        progress.setColorSchemeColors(getCurrentTextColor());
        int size = (int) (getTextSize() * 1.5f);
        progress.setStrokeWidth(size / 10f);
        progress.setCenterRadius(size * 0.4f);
        setIconSize(size);
        setText(null);
        setEnabled(false);
        setIcon(progress);
        setIconGravity(ICON_GRAVITY_TEXT_START);
        progress.start();
    }

    /**
     * Back to the labelled, enabled button; nothing to do when not loading.
     */
    public void revertAnimation() {
        if (progress == null) {
            return;
        }
        dispose();
        progress = null;
        setIcon(null);
        setText(text);
        setEnabled(true);
    }

    public void dispose() {
        if (progress != null) {
            progress.stop();
        }
    }
}
