/*
 * A tile that builds a favorites query and opens the movie list with it when tapped. The query
 * filters on the favorite field, sorts on the order field in descending order, and is passed to
 * moreMovies.
 */
package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.constant.SearchType;
import com.facebook.internal.hd.dao.model.QueryMovix;
import com.facebook.internal.hd.dao.realm.tabledef.TableMovix;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.flex.hd.movies2021.R;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.model.RealmFieldNameAndValue;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class MyFavoriteTile extends QuickTile {
    public MyFavoriteTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        titleRes = R.string.my_favorites;
        iconRes = R.drawable.ic_favorite_white_24dp;
        tileView = new QuickTileView(context, this){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // A new filter list and query are built on every tap, so no state is shared
                // between taps.
                List<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
                // The match value is the text "true" rather than a boolean, as the field-and-value
                // pair holds it.
                RealmFieldNameAndValue favorite = new RealmFieldNameAndValue(TableMovix.Field_Name_favorite, "true");
                realmFieldNameAndValues.add(favorite);

                QueryMovix favoriteQuery = new QueryMovix();
                favoriteQuery.setSearchType(SearchType.SEARCH_FAVORITE);
                favoriteQuery.setSortKey(TableMovix.Field_Name_order);
                // Descending, so the entry with the highest order value comes first.
                favoriteQuery.setSort(Sort.DESCENDING);
                favoriteQuery.setRealmFieldNameAndValues(realmFieldNameAndValues);
                favoriteQuery.setBasePredicate("");

                // Uses the view's context, and the action area is left as the parent binds it.
                ActivityHelper.moreMovies(getContext(), favoriteQuery);
            }
        };

    }
}
