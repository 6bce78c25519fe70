/*
 * A tile that asks the shared config to open the page-like action when tapped, with its action
 * area hidden.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.network.model.Config;
import com.flex.hd.movies2021.R;

import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class FollowFacebookPageTile extends QuickTile {
    public FollowFacebookPageTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        titleRes = R.string.follow_facebook_page;
        summaryRes = R.string.follow_facebook_page_desc;
        iconRes = R.drawable.ic_facebook_24dp;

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
                // A static call that needs only the context captured at construction and no loaded
                // config instance.
                Config.likePage(context);

            }
        };
    }
}
