// Stand-in for the maker's UI library: vertical list layout manager.
package kmobile.library.ui.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LayoutManagerHelper extends LinearLayoutManager {

    public LayoutManagerHelper(Context context) {
        super(context, VERTICAL, false);
    }
}
