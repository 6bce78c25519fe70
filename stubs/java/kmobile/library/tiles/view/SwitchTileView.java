// Stand-in for the maker's UI library: tile row whose action area holds a switch.
package kmobile.library.tiles.view;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchTileView extends QuickTileView {

    private final SwitchCompat switchView;
    private final CompoundButton.OnCheckedChangeListener listener = (button, checked) -> onCheckChanged(checked);

    /**
     * The tile comes with bind().
     */
    public SwitchTileView(Context context) {
        super(context, null);
        switchView = new SwitchCompat(context);
        actionLayout.addView(switchView);
    }

    /**
     * The state set while binding is not reported as a change.
     */
    @Override
    void bind(QuickTile tile) {
        switchView.setOnCheckedChangeListener(null);
        super.bind(tile);
        switchView.setOnCheckedChangeListener(listener);
    }

    /**
     * Called when the user toggles the switch.
     */
    protected void onCheckChanged(boolean isChecked) {
    }

    /**
     * Sets the switch without reporting a change.
     */
    public void setChecked(boolean checked) {
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(listener);
    }
}
