/*
 * Shows Movix items in a RecyclerView using one of three card layouts, chosen once by the layout
 * resource given to the constructor. The item list lives in the base class. addFirstItem and
 * removeItem edit it directly without notifying the view, so the caller must refresh it. addMore
 * and removeItem match items by id, not by object identity.
 */
package com.facebook.internal.hd.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.adapter.holder.MovixBigHolder;
import com.facebook.internal.hd.ui.adapter.holder.MovixSmallHolder;
import com.facebook.internal.hd.ui.adapter.holder.MovixVerticalHolder;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ItemMovixBigBinding;
import com.studio.movies.debug.databinding.ItemMovixSmallBinding;
import com.studio.movies.debug.databinding.ItemMovixVerticalBinding;

import java.util.List;

import kmobile.library.base.BaseRecyclerView;
import kmobile.library.base.BaseViewHolder;

public class MovixAdapter extends BaseRecyclerView<BaseFragment, BaseViewHolder, Movix> {

    @LayoutRes
    private int layoutRes;

    public MovixAdapter(@NonNull BaseFragment fragment, @LayoutRes int layoutRes, @NonNull List<Movix> objects) {
        super(fragment);
        this.layoutRes = layoutRes;
        // A null list leaves the base class's list as it was.
        if (objects != null) {
            setObjects(objects);
        }
    }

    public void addFirstItem(Movix object) {
        // Inserts at the top with no duplicate check, unlike addMore.
        objects.add(0, object);
    }

    /**
     * Adds only incoming items whose id is not already in the list: with existing ids 1 and 2,
     * incoming ids 2 and 3 add just id 3. Each incoming item scans the whole list, so the cost
     * grows with both sizes.
     */
    public void addMore(List<Movix> objects) {
        for (Movix object : objects) {
            boolean isNew = true;
            for (Movix existing : this.objects) {
                // Each incoming item must have a non-null id, since equals is called on it.
                if (object.getId().equals(existing.getId())) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                addItem(object);
            }
        }
    }

    public void removeItem(Movix item) {
        // Removes only the first item with a matching id; breaking right after the remove keeps
        // the for-each loop from continuing over the changed list, which would throw
        // ConcurrentModificationException.
        for (Movix existing : objects) {
            if (item.getId().equals(existing.getId())) {
                objects.remove(existing);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(objects.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // The row type comes from layoutRes, not viewType, so every row shares one layout.
        switch (layoutRes) {
            case R.layout.item_movix_big:
                ItemMovixBigBinding itemMovixBigBinding = ItemMovixBigBinding
                        .inflate(LayoutInflater.from(context), parent, false);
                holder = new MovixBigHolder(fragment, itemMovixBigBinding);
                break;

            case R.layout.item_movix_vertical:
                ItemMovixVerticalBinding itemMovixVerticalBinding = ItemMovixVerticalBinding
                        .inflate(LayoutInflater.from(context), parent, false);
                holder = new MovixVerticalHolder(fragment, itemMovixVerticalBinding);
                break;

            case R.layout.item_movix_small:
                ItemMovixSmallBinding itemMovixSmallBinding = ItemMovixSmallBinding
                        .inflate(LayoutInflater.from(context), parent, false);
                holder = new MovixSmallHolder(fragment, itemMovixSmallBinding);
                break;
        }

        return holder;
    }
}
