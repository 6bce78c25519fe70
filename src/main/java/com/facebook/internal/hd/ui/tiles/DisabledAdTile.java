/*
 * A tile that opens the billing screen for turning ads off.
 */
package com.facebook.internal.hd.ui.tiles;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.internal.hd.ui.activities.ActivityHelper;

import kmobile.library.R;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class DisabledAdTile extends QuickTile {

  public DisabledAdTile(@NonNull Fragment fragment, TileListener listener) {
    // The context comes from the fragment, which returns null when the fragment is not attached,
    // so the tile should be built while it is.
    super(fragment.getContext(), listener);
    titleRes = R.string.disabledAd;
    summaryRes = R.string.donateDesc;
    iconRes = R.drawable.ic_shop_white_24dp;

    tileView = new QuickTileView(fragment.getContext(), this) {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        // Needs no context here, and the action area is left as the parent binds it.
        ActivityHelper.openBillingDisabledAd();
      }
    };
  }
}
