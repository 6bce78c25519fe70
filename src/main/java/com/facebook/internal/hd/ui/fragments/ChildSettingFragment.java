/*
 * Builds a settings dashboard by appending two categories after whatever the parent's
 * onCreateDashCategories adds: one holds a movie notification tile and one a system permission
 * tile. The fragment is passed to each tile as its listener, and its click handler only writes a
 * debug log line.
 */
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

public class ChildSettingFragment extends DashboardFragment implements TileListener {

    @Override
    protected void onCreateDashCategories(List<Category> list) {
        super.onCreateDashCategories(list);

        Category notificationCategory = new Category();
        notificationCategory.addTile(new NotificationMoviesTile(getContext(), this));

        Category permissionCategory = new Category();
        permissionCategory.addTile(new SystemPermissionTile(getContext(), this));

        list.add(notificationCategory);
        list.add(permissionCategory);
    }

    @Override
    public void onTileClick(@NonNull QuickTile tile) {
        Log.d("OnTileClick:" + tile);
    }
}
