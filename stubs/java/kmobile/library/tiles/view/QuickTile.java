// Stand-in for the maker's UI library: one dashboard tile; subclasses set the texts, the icon and
// the view in their constructor.
package kmobile.library.tiles.view;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class QuickTile {

    private final Context context;
    final TileListener listener;
    @StringRes
    protected int titleRes;
    @StringRes
    protected int summaryRes;
    /**
     * When set, shown instead of summaryRes.
     */
    protected CharSequence summary;
    @DrawableRes
    protected int iconRes;
    protected QuickTileView tileView;

    public QuickTile(Context context, TileListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }
}
