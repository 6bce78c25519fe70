/*
 * Defines a quick tile that, on tap, reads the request-movie link from the shared Config singleton
 * and lets that link act through a dialog carrying a chat icon.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.FollowLink;
import com.flex.hd.movies2021.R;

import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class RequestMoviesTile extends QuickTile {
    public RequestMoviesTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        titleRes = R.string.request_movies;
        iconRes = R.drawable.ic_baseline_local_movies_24;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                FollowLink link = Config.getInstance().getRequestMovie();
                // With no link configured, a tap does nothing beyond the base click handling. The
                // link is read on each tap, so a Config change shows up on the next click.
                if (link != null) {
                    link.actionFollowWithDialog(context, kmobile.library.R.drawable.ic_baseline_chat_24);
                }
            }

        };
    }
}
