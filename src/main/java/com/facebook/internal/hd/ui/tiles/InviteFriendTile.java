/*
 * A tile that shares the app through the shared config and logs an analytics event, with its
 * action area hidden.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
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

public class InviteFriendTile extends QuickTile {

  public InviteFriendTile(@NonNull Context context, TileListener listener) {
    super(context, listener);
    titleRes = R.string.invite_friends;
    summaryRes = R.string.invite_friends_desc;
    iconRes = R.drawable.ic_people_white_24dp;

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
        // Uses the view's context from getContext rather than the one passed to the constructor.
        Config.getInstance().shareAppToSocial(getContext());
        // Logged on every tap, right after the share call returns.
        Answers.getInstance().logCustom(new CustomEvent("Click Invite Friends Menu Left"));
      }
    };
  }
}
