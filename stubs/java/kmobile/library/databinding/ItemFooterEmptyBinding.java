// Stand-in for the maker's UI library: view binding of its layout item_footer_empty (an empty list footer).
package kmobile.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kmobile.library.R;

public final class ItemFooterEmptyBinding {
    @NonNull
    private final View rootView;

    private ItemFooterEmptyBinding(View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static ItemFooterEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFooterEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_footer_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFooterEmptyBinding bind(View rootView) {
        // A null rootView passes here, unlike generated view binding, whose bind throws
        // NullPointerException on it.
        return new ItemFooterEmptyBinding(rootView);
    }
}
