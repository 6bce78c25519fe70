/*
 * A tile that opens the feedback contact from the shared app config in a dialog when tapped.
 */
package com.facebook.internal.hd.ui.tiles;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.FollowLink;
import com.flex.hd.movies2021.R;

import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class FeedbackTile extends QuickTile {
    public FeedbackTile(@NonNull Fragment fragment, TileListener listener) {
        super(fragment.getContext(), listener);

        titleRes = R.string.feedback;
        summaryRes = R.string.tell_us_your_suggestions;
        iconRes = R.drawable.ic_feedback_black_24dp;

        tileView = new QuickTileView(getContext(), this){
            @Override
            protected void onBindActionView(RelativeLayout actionLayout) {
                super.onBindActionView(actionLayout);
                // Hides the action area so the row shows no trailing control.
                actionLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Read from the shared config on each tap, so a config loaded after the tile was
                // built is still used.
                FollowLink feedbackContact = Config.getInstance().getApp().getFeedbackContact();
                // When no feedback contact is configured, the tap does nothing beyond the parent
                // handling.
                if (feedbackContact != null) {
                    // The dialog icon comes from the library resources, while the tile's own icon
                    // comes from the app resources.
                    feedbackContact.actionFollowWithDialog(getContext(), kmobile.library.R.drawable.ic_baseline_feedback_24);
                }
            }
        };
    }
}
