/*
 * Defines a quick tile that, on tap, opens the system permission screen via ApplicationUtil and
 * then records an "Open System Permission" analytics event through Answers.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;

import kmobile.library.R;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;
import kmobile.library.utils.ApplicationUtil;

public class SystemPermissionTile extends QuickTile {
    public SystemPermissionTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        titleRes = R.string.system_permission;
        iconRes = com.flex.hd.movies2021.R.drawable.ic_android_black_24dp;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ApplicationUtil.openSystemPermission(context);
                // The event is logged after the screen is requested, once per tap, with no extra
                // attributes.
                Answers.getInstance().logCustom(new CustomEvent("Open System Permission"));
            }

        };
    }
}
