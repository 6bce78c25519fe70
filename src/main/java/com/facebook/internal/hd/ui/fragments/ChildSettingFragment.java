package com.facebook.internal.hd.ui.fragments;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.ui.tiles.NotificationMoviesTile;
import com.facebook.internal.hd.ui.tiles.SystemPermissionTile;

import java.util.List;

import kmobile.library.tiles.view.Category;
import kmobile.library.tiles.view.DashboardFragment;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.TileListener;
import kmobile.library.utils.Log;

/**
 * A settings dashboard with two categories of one tile each. This fragment is the listener for
 * both tiles.
 */
public class ChildSettingFragment extends DashboardFragment implements TileListener {

    @Override
    protected void onCreateDashCategories(List<Category> list) {
        // Super runs first, so anything it adds comes before these two categories.
        super.onCreateDashCategories(list);

        Category category1 = new Category();
        category1.addTile(new NotificationMoviesTile(getContext(), this));

        Category category2 = new Category();
        category2.addTile(new SystemPermissionTile(getContext(), this));

        list.add(category1);
        list.add(category2);
    }

    @Override
    public void onTileClick(@NonNull QuickTile tile) {
        // Tile clicks are only logged here.
        Log.d("OnTileClick:" + tile);
    }
}
