/*
 * Defines a quick tile with a title and summary that opens the settings screen through
 * ActivityHelper when tapped and hides the tile's action area.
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

public class SettingTile extends QuickTile {
    public SettingTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        // The title and summary strings come from the library resources, while the icon comes from
        // the app's own resources.
        titleRes = R.string.settings;
        summaryRes = R.string.manage_app_setting;
        iconRes = com.flex.hd.movies2021.R.drawable.ic_settings_black_24dp;
        tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionView) {
                super.onBindActionView(actionView);
                // Runs after the base binding on every bind, so whatever the base binding set up
                // in the action area stays hidden.
                actionView.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                ActivityHelper.openSetting(context);
            }
        };
    }
}
