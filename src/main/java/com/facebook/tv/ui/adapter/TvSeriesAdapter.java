/*
 * RecyclerView adapter that shows series in a fragment's list using the small movie card layout.
 * The rows live in the base class's objects list, and the add and remove helpers match series by
 * id rather than by object. Binding fills an inner card from each TvSeriesDetail and wires a tap
 * to the detail screen. addFirstItem and removeItem change objects directly without notifying, so
 * callers refresh the view afterwards, as FavoriteAnimeFragment does.
 */
package com.facebook.tv.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.utils.DownloadImageViewUtil;
import com.facebook.tv.network.model.TvSeriesDetail;
import com.facebook.tv.ui.activities.DetailAnimeActivity;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ItemMovixSmallBinding;
import com.studio.movies.debug.databinding.LayoutItemMovixBinding;

import java.util.List;

import kmobile.library.base.BaseRecyclerView;
import kmobile.library.base.BaseViewHolder;

/**
 * The series twin of MovixAdapter: series as the movie's small cards (poster, title, type badge);
 * a tap opens the series' detail.
 */
public class TvSeriesAdapter extends BaseRecyclerView<BaseFragment, TvSeriesAdapter.Holder, TvSeriesDetail> {

    public TvSeriesAdapter(@NonNull BaseFragment fragment, @NonNull List<TvSeriesDetail> objects) {
        super(fragment);
        setObjects(objects);
    }

    /**
     * Skips series already listed, as MovixAdapter.addMore does.
     */
    public void addMore(List<TvSeriesDetail> objects) {
        // Each incoming series is compared by id with every listed one, so n new against m listed
        // costs n times m checks; e.g. with listed ids a and b, incoming b and c, only c is added;
        // getId() must not be null on incoming items.
        for (TvSeriesDetail object : objects) {
            boolean listed = false;
            for (TvSeriesDetail existing : this.objects) {
                // The |= keeps scanning after a match; a duplicate is still detected, the loop
                // just never stops early.
                listed |= object.getId().equals(existing.getId());
            }
            if (!listed) {
                addItem(object);
            }
        }
    }

    /**
     * Inserts at index 0 with no notify call and no id check, so the caller refreshes the view.
     */
    public void addFirstItem(TvSeriesDetail object) {
        objects.add(0, object);
    }

    /**
     * Removes the series with the same id, as MovixAdapter.removeItem does.
     */
    public void removeItem(TvSeriesDetail item) {
        // Only the first entry with a matching id is removed; breaking right after remove avoids
        // the ConcurrentModificationException that continuing a for-each after a removal would
        // throw; with no match, nothing changes.
        for (TvSeriesDetail existing : objects) {
            if (item.getId().equals(existing.getId())) {
                objects.remove(existing);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(objects.get(position));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the small card binding; viewType is ignored, so all series rows look
        // alike.
        return new Holder(fragment, ItemMovixSmallBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * One row: the binding wraps an itemMovix container whose first child is the actual card.
     */
    static class Holder extends BaseViewHolder<BaseFragment, ItemMovixSmallBinding, TvSeriesDetail> {

        Holder(BaseFragment fragment, ItemMovixSmallBinding binding) {
            super(fragment, binding);
        }

        @Override
        public void bind(TvSeriesDetail item) {
            super.bind(item);
            // The card binding is taken from the container's child at index 0, so itemMovix must
            // hold that card first or bind throws.
            LayoutItemMovixBinding card = LayoutItemMovixBinding.bind(mBinding.itemMovix.getChildAt(0));
            card.title.setText(item.getTitle());
            DownloadImageViewUtil.executeImageViewPosterImages(card.image, item.getPosterImages(), R.dimen.movix_height_small);
            card.quality.setText(item.getType());
            // TextUtils.isEmpty treats null and "" alike, so the type badge hides in both cases.
            card.quality.setVisibility(TextUtils.isEmpty(item.getType()) ? View.GONE : View.VISIBLE);
            // The listener is replaced on every bind, so a recycled holder always opens the series
            // it currently shows.
            mBinding.getRoot().setOnClickListener(v -> DetailAnimeActivity.start(mContext, item));
        }
    }
}
