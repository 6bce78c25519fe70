/*
 * A tile that opens the more-apps screen when tapped, with its action area hidden.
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

public class NewAppTile extends QuickTile {
    public NewAppTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        // The title comes from the library resources, while the summary and icon come from the
        // app's own resources.
        titleRes = R.string.menu_moreApps;
        summaryRes = com.flex.hd.movies2021.R.string.more_app_desc;
        iconRes = com.flex.hd.movies2021.R.drawable.ic_android_black_24dp;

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
                ActivityHelper.openNewApp(context);
            }
        };
    }
}
