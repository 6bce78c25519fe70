// Stand-in for the maker's UI library: a titled group of dashboard tiles.
package kmobile.library.tiles.view;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

public class Category {

    /**
     * 0 shows no title.
     */
    @StringRes
    public int titleRes;
    final List<QuickTile> tiles = new ArrayList<>();

    public void addTile(QuickTile tile) {
        tiles.add(tile);
    }
}
