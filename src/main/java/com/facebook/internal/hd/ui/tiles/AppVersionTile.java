/*
 * A tile whose summary shows the app's version and whose tap opens the about-app dialog.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.ui.dialog.DialogAboutApp;

import kmobile.library.R;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;
import kmobile.library.utils.ApplicationUtil;

public class AppVersionTile extends QuickTile {
    public AppVersionTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        titleRes = R.string.about;
        // Joins the localized version label and the version with one space; the text is built once
        // here and is not refreshed while the tile exists.
        summary = context.getString(R.string.version) + " " + ApplicationUtil.getVersionApp(context);
        iconRes = R.drawable.ic_info_outline_black_24dp;

        tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionLayout) {
                super.onBindActionView(actionLayout);
                // Hides the action area so the row shows no trailing control.
                actionLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                // The parent click handling runs first, and a new dialog is created on every tap.
                super.onClick(v);

                DialogAboutApp dialog = new DialogAboutApp(getContext());
                dialog.show();
            }
        };
    }
}
