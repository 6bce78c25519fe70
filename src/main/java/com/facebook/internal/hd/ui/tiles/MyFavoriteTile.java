package com.facebook.internal.hd.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.dao.model.QueryMovix;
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
    public MyFavoriteTile(@NonNull Context g, TileListener listener) {
        super(g, listener);

        titleRes = R.string.my_favorites;
        iconRes = R.drawable.ic_favorite_white_24dp;
        tileView = new QuickTileView(g, this){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // A single filter where field "favorite" equals the string "true"; the value is
                // given as text, not a boolean.
                List<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
                RealmFieldNameAndValue favorite = new RealmFieldNameAndValue("favorite", "true");
                realmFieldNameAndValues.add(favorite);

                // No base predicate is set, so results are narrowed only by the favorite filter
                // above. They are sorted by "order", highest first.
                QueryMovix emptyQuery = new QueryMovix();
                emptyQuery.setSearchType("SEARCH_FAVORITE");
                emptyQuery.setSortKey("order");
                emptyQuery.setSort(Sort.DESCENDING);
                emptyQuery.setRealmFieldNameAndValues(realmFieldNameAndValues);
                emptyQuery.setBasePredicate("");

                // The query is handed over whole; the opened screen decides how to run it.
                ActivityHelper.moreMovies(getContext(), emptyQuery);
            }
        };

    }
}
