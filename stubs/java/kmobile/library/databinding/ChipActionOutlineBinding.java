// Stand-in for the maker's UI library: view binding of its layout chip_action_outline (an outlined action chip).
package kmobile.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;
import kmobile.library.R;

public final class ChipActionOutlineBinding {
    @NonNull
    private final Chip rootView;

    private ChipActionOutlineBinding(Chip rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    public static ChipActionOutlineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChipActionOutlineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chip_action_outline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChipActionOutlineBinding bind(View rootView) {
        // A null rootView passes here, unlike generated view binding, whose bind throws
        // NullPointerException on it.
        return new ChipActionOutlineBinding((Chip) rootView);
    }
}
