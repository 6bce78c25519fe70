/*
 * Defines a quick tile with the same recent-watch title and history icon as RecentWatchTile. On
 * tap it delegates straight to ActivityHelper.openRecentWatch instead of building a query itself.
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

public class RecentWatchV5Tile extends QuickTile {
    public RecentWatchV5Tile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        titleRes = R.string.recent_watch;
        iconRes = kmobile.library.R.drawable.ic_baseline_history_24;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                // Base click handling runs before the recent-watch screen is opened.
                super.onClick(v);
                ActivityHelper.openRecentWatch(getContext());
            }
        };
    }
}
