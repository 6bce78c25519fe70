// Stand-in for the maker's UI library: popup menu anchored to a view with a gravity.
package kmobile.library.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

public class MyPopupMenu extends PopupMenu {

    public MyPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity) {
        super(context, anchor, gravity);
    }
}
