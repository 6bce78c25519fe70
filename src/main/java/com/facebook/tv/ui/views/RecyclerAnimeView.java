/*
 * Fills a titled row of series cards from one TvSeriesGroupDetail each time showBlock runs. The
 * group's key and next value decide what the more button does. Its data list feeds a new
 * TvSeriesAdapter.
 */
package com.facebook.tv.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.ui.activities.ActivityHelperAnime;
import com.facebook.tv.ui.adapter.TvSeriesAdapter;
import com.studio.movies.debug.databinding.LayoutRecyclerMoviesBinding;

import java.util.ArrayList;

/**
 * The series twin of RecyclerMoviesView: one group from the server as a titled row of cards. Its
 * "more" opens the user's favourites or recently watched list for those groups, else the whole
 * group when it has a next page. It stays hidden while the group is empty.
 */
public class RecyclerAnimeView extends FrameLayout {
    /**
     * Inflated once and attached to this FrameLayout in the constructor, so each later showBlock
     * call rebinds the same title, more and recyclerView children.
     */
    private final LayoutRecyclerMoviesBinding binding;

    public RecyclerAnimeView(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerAnimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutRecyclerMoviesBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Can be called again with another group, because the listener, the button's visibility, the
     * layout manager and the adapter are all reset each time. The key checks come first: a
     * "favorite" or "recent" group shows its button even when next is empty. Any other key whose
     * next is null or "" leaves more as null, which clears the listener and hides the button.
     */
    public void showBlock(BaseFragment fragment, TvSeriesGroupDetail group) {
        View.OnClickListener more = null;
        if ("favorite".equals(group.getKey())) {
            more = v -> ActivityHelperAnime.openMyFavorite(v.getContext());
        } else if ("recent".equals(group.getKey())) {
            more = v -> ActivityHelperAnime.openRecentWatch(v.getContext());
        } else if (!TextUtils.isEmpty(group.getNext())) {
            more = v -> ActivityHelperAnime.moreMovies(v.getContext(), group);
        }
        binding.title.setText(group.getLabel());
        binding.more.setOnClickListener(more);
        binding.more.setVisibility(more == null ? GONE : VISIBLE);
        // One span laid out horizontally keeps the cards in a single scrolling row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(new TvSeriesAdapter(fragment, group.getData() != null ? group.getData() : new ArrayList<>()));
        // Null data reaches the adapter as an empty list, and the whole row is hidden so an empty
        // group takes no space.
        setVisibility(group.getData() == null || group.getData().isEmpty() ? GONE : VISIBLE);
    }
}
