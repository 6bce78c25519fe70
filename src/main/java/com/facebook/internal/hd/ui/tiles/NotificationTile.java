/*
 * A tile that opens the notification screen when tapped, with its action area hidden.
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

public class NotificationTile extends QuickTile {
    public NotificationTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        // The title comes from the library resources and the icon from the app's own; no summary
        // is set.
        titleRes = R.string.notification;
        iconRes = com.flex.hd.movies2021.R.drawable.ic_notifications_black_24dp;

        tileView = new QuickTileView(context, this){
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
                ActivityHelper.openNotification(context);
            }
        };
    }
}
