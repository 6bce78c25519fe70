/*
 * A tile that opens the YouTube channel link from the shared app config in a browser and logs an
 * analytics event, with its action area hidden.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.internal.hd.network.model.Config;
import com.flex.hd.movies2021.R;

import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;
import kmobile.library.utils.ApplicationUtil;

public class FollowYouTubeChannelTile extends QuickTile {

    public FollowYouTubeChannelTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        titleRes = R.string.follow_youtube_channel;
        summaryRes = R.string.follow_youtube_channel_desc;
        iconRes = R.drawable.ic_youtube_24dp;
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
                // The link is read from config on each tap; TextUtils.isEmpty treats both null and
                // an empty string as missing, and in that case nothing opens and nothing is
                // logged.
                if (!TextUtils.isEmpty(Config.getInstance().getApp().getYoutubeChannel())) {
                    ApplicationUtil.openWebBrowser(context, Config.getInstance().getApp().getYoutubeChannel());
                    // Logged only after the browser call and only when a link exists, so the count
                    // reflects actual opens attempted.
                    Answers.getInstance().logCustom(new CustomEvent("Open YouTube channel"));
                }
            }
        };

    }
}
