/*
 * A tile that opens the app's store listing for rating and logs an analytics event, with its
 * action area hidden.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.flex.hd.movies2021.R;

import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;
import kmobile.library.utils.ApplicationUtil;

public class RateAppTile extends QuickTile {
    public RateAppTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        titleRes = R.string.rateApp;
        // The summary reuses the library's back-press rating prompt text, while the title and icon
        // come from the app's resources.
        summaryRes = kmobile.library.R.string.backPressedAskRate;
        iconRes = R.drawable.ic_star_black_24dp;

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
                // Opens the store first and then logs the event; both use the context captured at
                // construction.
                ApplicationUtil.openPlaystore(context);
                Answers.getInstance().logCustom(new CustomEvent("Click Rate App Menu Left"));
            }
        };
    }
}
