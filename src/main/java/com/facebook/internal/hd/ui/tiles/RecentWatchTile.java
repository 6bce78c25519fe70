/*
 * Defines a quick tile for recently watched titles that, on tap, builds a movie query and opens
 * the more-movies list through ActivityHelper. The query carries one filter on the recent field
 * with the value ">0". It sorts by that same field in descending order and is tagged with the
 * recent-watch search type.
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

public class RecentWatchTile extends QuickTile {
    public RecentWatchTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        titleRes = R.string.recent_watch;
        iconRes = kmobile.library.R.drawable.ic_baseline_history_24;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                // Base tile click handling runs first, before the query is built and the screen is
                // opened.
                super.onClick(v);
                List<RealmFieldNameAndValue> queries = new ArrayList<>();
                queries.add(new RealmFieldNameAndValue(TableMovix.Field_Name_recent, ">0"));
                QueryMovix queryMovix = new QueryMovix();
                queryMovix.setSearchType(SearchType.SEARCH_RECENT_WATCH);
                // Sorting descending on the field the filter uses puts the largest recent values
                // first.
                queryMovix.setSortKey(TableMovix.Field_Name_recent);
                queryMovix.setSort(Sort.DESCENDING);
                queryMovix.setRealmFieldNameAndValues(queries);

                ActivityHelper.moreMovies(getContext(), queryMovix);
            }
        };
    }
}
