// Stand-in for the maker's UI library: receives clicks on dashboard tiles.
package kmobile.library.tiles.view;

import androidx.annotation.NonNull;

public interface TileListener {
    void onTileClick(@NonNull QuickTile tile);
}
