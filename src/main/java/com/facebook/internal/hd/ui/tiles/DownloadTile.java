/*
 * A tile that opens the download screen when tapped, with its action area hidden.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.ui.activities.ActivityHelper;

import kmobile.library.R;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class DownloadTile extends QuickTile {
    public DownloadTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        titleRes = R.string.download;
        // No summary is set, so the tile shows only a title and an icon.
        iconRes = R.drawable.ic_cloud_download_black_24dp;

        tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionLayout) {
                super.onBindActionView(actionLayout);
                // Hides the action area so the row shows no trailing control.
                actionLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Uses the context captured at construction, not the view's own context.
                ActivityHelper.openDownload(context);
            }
        };
    }
}
