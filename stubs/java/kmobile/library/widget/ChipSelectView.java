// Stand-in for the maker's UI library: a group of checkable chips, one per choice; the caller sets
// single or multiple selection on its ChipGroup and reads back the checked choices.
package kmobile.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.R;
import kmobile.library.databinding.KmobileChipSelectBinding;

public class ChipSelectView extends FrameLayout {
    private final KmobileChipSelectBinding binding;

    public ChipSelectView(Context context) {
        this(context, null);
    }

    public ChipSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = KmobileChipSelectBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public KmobileChipSelectBinding getBinding() {
        return binding;
    }

    /**
     * One chip per item, checked when it is in checked (null checks none). onChecked gets the
     * item each time the user checks its chip.
     */
    public void updateUI(List<String> items, @Nullable List<String> checked, Consumer<String> onChecked) {
        binding.group.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String item : items) {
            Chip chip = (Chip) inflater.inflate(R.layout.kmobile_chip_filter, binding.group, false);
            chip.setText(item);
            chip.setChecked(checked != null && checked.contains(item));
            chip.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) {
                    onChecked.accept(item);
                }
            });
            binding.group.addView(chip);
        }
    }

    public void clearCheck() {
        binding.group.clearCheck();
    }

    /**
     * The items of the checked chips, in the order shown.
     */
    public List<String> getItemsChecked() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < binding.group.getChildCount(); i++) {
            Chip chip = (Chip) binding.group.getChildAt(i);
            if (chip.isChecked()) {
                items.add(chip.getText().toString());
            }
        }
        return items;
    }
}
