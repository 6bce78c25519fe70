// Stand-in for the maker's UI library: view binding of its layout kmobile_chip_select (the chip group
// of ChipSelectView, which is also the layout's root).
package kmobile.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;

import kmobile.library.R;

public final class KmobileChipSelectBinding {
    @NonNull
    private final ChipGroup rootView;
    public final ChipGroup group;

    private KmobileChipSelectBinding(ChipGroup rootView) {
        this.rootView = rootView;
        group = rootView;
    }

    @NonNull
    public ChipGroup getRoot() {
        return rootView;
    }

    public static KmobileChipSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KmobileChipSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kmobile_chip_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static KmobileChipSelectBinding bind(View rootView) {
        // A null rootView passes here, unlike generated view binding, whose bind throws
        // NullPointerException on it.
        return new KmobileChipSelectBinding((ChipGroup) rootView);
    }
}
