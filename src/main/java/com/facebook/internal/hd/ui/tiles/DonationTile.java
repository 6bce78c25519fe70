/*
 * A tile that opens the donation screen for the given fragment, with its action area hidden.
 */
package com.facebook.internal.hd.ui.tiles;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.internal.hd.ui.activities.ActivityHelper;

import kmobile.library.R;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class DonationTile extends QuickTile {
    public DonationTile(@NonNull Fragment fragment, TileListener listener) {
        // The context comes from the fragment, which returns null when the fragment is not
        // attached, so the tile should be built while it is.
        super(fragment.getContext(), listener);
        titleRes = R.string.donation;
        summaryRes = R.string.donateDesc;
        iconRes = R.drawable.ic_monetization_on_white_24dp;

        tileView = new QuickTileView(fragment.getContext(), this){
            @Override
            protected void onBindActionView(RelativeLayout actionLayout) {
                super.onBindActionView(actionLayout);
                // Hides the action area so the row shows no trailing control.
                actionLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Passes the fragment itself, not only its context, and the anonymous view keeps
                // that fragment referenced.
                ActivityHelper.openDonation(fragment);
            }
        };
    }
}
