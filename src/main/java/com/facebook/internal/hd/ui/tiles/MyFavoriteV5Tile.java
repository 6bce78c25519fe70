/*
 * A tile that opens the favorites screen directly when tapped.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.flex.hd.movies2021.R;

import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class MyFavoriteV5Tile extends QuickTile {

    public MyFavoriteV5Tile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        titleRes = R.string.my_favorites;
        iconRes = R.drawable.ic_favorite_white_24dp;
        tileView = new QuickTileView(context, this){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Unlike MyFavoriteTile, no query is built here; openMyFavorite takes only the
                // view's context. The action area is left as the parent binds it.
                ActivityHelper.openMyFavorite(getContext());
            }
        };
    }
}
