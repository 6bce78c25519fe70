/*
 * Defines a quick tile labelled with the privacy policy string that hides its action area. On tap
 * it opens the terms screen via ActivityHelper, using the host activity's support fragment
 * manager.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.internal.hd.ui.activities.ActivityHelper;

import kmobile.library.R;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class TermTile extends QuickTile {
    public TermTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        titleRes = R.string.privacy_policy;
        iconRes = com.flex.hd.movies2021.R.drawable.ic_chrome_reader_mode_black_24dp;
        tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionView) {
                super.onBindActionView(actionView);
                // Applied after the base binding so the action area stays hidden for this tile.
                actionView.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The cast requires the tile's context to be a FragmentActivity; any other context
                // throws ClassCastException on tap.
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                ActivityHelper.openTerm(context, fm);
            }
        };
    }
}
