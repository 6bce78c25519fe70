// Stand-in for the maker's UI library: side navigation panel, a container for the views a
// layout puts in it; setupUI() runs once from the constructor for subclasses to style it.
package kmobile.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MainNavigationView extends FrameLayout {

    public MainNavigationView(Context context) {
        super(context);
        setupUI();
    }

    public MainNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI();
    }

    public MainNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI();
    }

    public void setupUI() {
    }
}
