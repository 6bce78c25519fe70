/*
 * Every public show method ends in show, which replaces the adapter and layout manager, so one
 * view can be reused for another list; addFirstItem and removeItem then edit that adapter in
 * place. showLocal turns a SearchType key into a QueryMovix, runs it once on the MovixSearchRealm
 * table, gathers up to limit movies and closes the Realm before showing them. The same query is
 * handed to the "more" screen, so that screen lists the full result of the query.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.constant.SearchType;
import com.facebook.internal.hd.dao.model.QueryMovix;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.dao.realm.tabledef.TableMovix;
import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.facebook.internal.hd.ui.adapter.MovixAdapter;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.LayoutRecyclerMoviesBinding;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kmobile.library.model.RealmBlockQuery;
import kmobile.library.model.RealmFieldNameAndValue;

import org.apache.commons.lang3.StringUtils;

/**
 * A titled list of movies with a "more" control: a group from the server (showBlock), a list from
 * the local movie table picked by a SearchType key (showListGenre, showRelatedMovies) or the movies
 * of the last push (showListNotification). It stays hidden while its list is empty.
 */
public class RecyclerMoviesView extends FrameLayout implements SearchType, TableMovix {
    /**
     * Inflated in each constructor and attached to this view as its child.
     */
    private LayoutRecyclerMoviesBinding binding;
    /**
     * Null until a show method runs; addFirstItem and removeItem need one of those called first.
     */
    private MovixAdapter adapter;

    public RecyclerMoviesView(@NonNull Context context) {
        super(context);
        binding = LayoutRecyclerMoviesBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public RecyclerMoviesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutRecyclerMoviesBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * One row of the group's movies; "more" opens the whole group when it has a next page.
     */
    public void showBlock(BaseFragment fragment, MovieGroupDetail group) {
        // A group without data becomes an empty list, which show turns into a hidden view.
        List<Movix> movies = group.getData() != null ? group.getData() : new ArrayList<>();
        // The "favorite" and "recent" groups have no filter: theirs open the favourites and the recently watched lists.
        View.OnClickListener more = "favorite".equals(group.getKey()) ? v -> ActivityHelper.openMyFavorite(v.getContext())
                : "recent".equals(group.getKey()) ? v -> ActivityHelper.openRecentWatch(v.getContext())
                : v -> ActivityHelper.moreMovies(v.getContext(), group);
        // "more" appears only when the group has a next page: a next of null or "" passes null and
        // hides it.
        show(fragment, R.layout.item_movix_small, group.getLabel(), movies, RecyclerView.HORIZONTAL, 1,
                TextUtils.isEmpty(group.getNext()) ? null : more);
    }

    /**
     * Puts the movie at the head of the list, dropping an earlier copy of it.
     */
    public void addFirstItem(Movix movix) {
        // For a list [A, B, C], adding C gives [C, A, B].
        adapter.removeItem(movix);
        adapter.addFirstItem(movix);
        adapter.notifyDataSetChanged();
        // Scrolls back so the new head is on screen.
        binding.recyclerView.scrollToPosition(0);
        // The list now holds at least this movie, so the view is shown even if it was hidden as
        // empty.
        setVisibility(VISIBLE);
    }

    public void removeItem(Movix movix) {
        adapter.removeItem(movix);
        adapter.notifyDataSetChanged();
        // Hides the whole view once its last movie is removed.
        setVisibility(adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    /**
     * The movies of the last push as a vertical list, without a title.
     */
    public void showListNotification(BaseFragment fragment, List<Movix> movies) {
        // A single column with neither title nor "more" control.
        show(fragment, R.layout.item_movix_vertical, null, movies, RecyclerView.VERTICAL, 1, null);
    }

    /**
     * Up to limit movies of the local table for searchKey, in a horizontal list of rows rows.
     */
    public void showListGenre(BaseFragment fragment, @LayoutRes int layoutRes, String searchKey, int limit, int rows) {
        // No movie is passed, so nothing is excluded; the key must not be SEARCH_RELATED_MOVIES
        // here, because that case reads the genres of the movie, which is null on this path.
        showLocal(fragment, layoutRes, searchKey, null, limit, RecyclerView.HORIZONTAL, rows);
    }

    public void showRelatedMovies(BaseFragment fragment, Movix movix, int orientation, String searchKey, int limit) {
        // One row or column.
        showRelatedMovies(fragment, movix, orientation, searchKey, limit, 1);
    }

    /**
     * Up to limit movies of the local table related to movix, other than movix itself. orientation
     * is a RecyclerView orientation; spanCount the rows (horizontal) or columns (vertical). A
     * single vertical column uses the vertical row layout, anything else the small cards.
     */
    public void showRelatedMovies(BaseFragment fragment, Movix movix, int orientation, String searchKey, int limit, int spanCount) {
        // VERTICAL with 1 gives item_movix_vertical; HORIZONTAL with 1, or VERTICAL with 3, gives
        // item_movix_small.
        int layoutRes = orientation == RecyclerView.VERTICAL && spanCount == 1 ? R.layout.item_movix_vertical : R.layout.item_movix_small;
        showLocal(fragment, layoutRes, searchKey, movix, limit, orientation, spanCount);
    }

    /**
     * Builds the query of searchKey, runs it on the local movie table and shows the result; "more"
     * opens the same query in full.
     */
    private void showLocal(BaseFragment fragment, @LayoutRes int layoutRes, String searchKey, @Nullable Movix movix,
                           int limit, int orientation, int spanCount) {
        // Sort-only keys leave this empty, so their query ranks the whole table.
        List<RealmFieldNameAndValue> conditions = new ArrayList<>();
        QueryMovix query;
        String title;
        switch (searchKey) {
            case SEARCH_FAVORITE:
                conditions.add(new RealmFieldNameAndValue(Field_Name_favorite, "true"));
                // Newest favourites first by the order field.
                query = new QueryMovix(searchKey, Field_Name_order, Sort.DESCENDING, conditions, "");
                title = getContext().getString(R.string.my_favorites);
                break;
            case SEARCH_RECENT_WATCH:
                // Only rows with a recent value count, the latest watched first.
                conditions.add(new RealmFieldNameAndValue(Field_Name_recent, ">0"));
                query = new QueryMovix(searchKey, Field_Name_recent, Sort.DESCENDING, conditions, "");
                title = getContext().getString(R.string.recent_watch);
                break;
            // Same query as SEARCH_SUGGEST_MOVIES: the two differ only in key and title.
            case SEARCH_MOST_WANT:
                query = new QueryMovix(searchKey, Field_Name_views, Sort.DESCENDING, conditions, "");
                title = getContext().getString(R.string.title_most_want);
                break;
            case SEARCH_SUGGEST_MOVIES:
                query = new QueryMovix(searchKey, Field_Name_views, Sort.DESCENDING, conditions, "");
                title = getContext().getString(R.string.title_suggest_movies);
                break;
            case SEARCH_LAST_UPDATED:
                query = new QueryMovix(searchKey, Field_Name_dateModified, Sort.DESCENDING, conditions, "");
                title = getContext().getString(R.string.title_last_updated);
                break;
            case SEARCH_RELATED_MOVIES:
                // Movies sharing the first genre of movix ("Action, Sci-Fi" gives "Action").
                String genre = movix.getGenres().split(",")[0].trim();
                conditions.add(new RealmFieldNameAndValue(Field_Name_genres, genre, true));
                // The genre is passed to the query as well as to its condition.
                query = new QueryMovix(searchKey, Field_Name_votes, Sort.DESCENDING, conditions, genre);
                title = getContext().getString(R.string.title_related_movies);
                break;
            default:
                // SEARCH_GENRE_<NAME>: the genre named by the key, matched ignoring case
                // (SEARCH_GENRE_SCI_FI gives "sci-fi").
                String name = searchKey.substring("SEARCH_GENRE_".length()).replace('_', '-').toLowerCase(Locale.ROOT);
                conditions.add(new RealmFieldNameAndValue(Field_Name_genres, name, true));
                query = new QueryMovix(searchKey, Field_Name_votes, Sort.DESCENDING, conditions, name);
                // Capitalises only the first letter: "sci-fi" gives "Sci-fi".
                title = StringUtils.capitalize(name);
                break;
        }

        // Opened and closed within this method; the list is filled before the close below.
        Realm realm = Realm.getDefaultInstance();
        List<Movix> movies = new ArrayList<>();
        // findAll returns every matching row and the loop applies the limit, so all rows are
        // visited.
        for (MovixSearchRealm row : new RealmBlockQuery(conditions, query.getSortKey(), query.getSort(), 0)
                .apply(realm.where(MovixSearchRealm.class)).findAll()) {
            // With limit 10 and movix among the results, movix is skipped and up to 10 other
            // movies are kept.
            if (movies.size() < limit && (movix == null || !row.getId().equals(movix.getId()))) {
                movies.add(row.getMovix());
            }
        }
        realm.close();
        // The listener is never null here, so "more" always shows for local lists unless the empty
        // list hides the whole view.
        show(fragment, layoutRes, title, movies, orientation, spanCount, v -> ActivityHelper.moreMovies(v.getContext(), query));
    }

    /**
     * A null title hides the title, a null more listener the "more" control.
     */
    private void show(BaseFragment fragment, @LayoutRes int layoutRes, @Nullable String title, List<Movix> movies,
                      int orientation, int spanCount, @Nullable View.OnClickListener more) {
        // setText(null) just clears the text; the line below hides it.
        binding.title.setText(title);
        binding.title.setVisibility(title == null ? GONE : VISIBLE);
        binding.more.setOnClickListener(more);
        binding.more.setVisibility(more == null ? GONE : VISIBLE);
        // A new adapter each time, so the items of an earlier list are dropped.
        adapter = new MovixAdapter(fragment, layoutRes, movies);
        // spanCount counts rows in a horizontal grid and columns in a vertical one.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, orientation, false));
        binding.recyclerView.setAdapter(adapter);
        // Last, so a list that turned out empty leaves the view gone.
        setVisibility(movies.isEmpty() ? GONE : VISIBLE);
    }
}
