/*
 * Shows trailers in a RecyclerView, one TrailerHolder per row, with the list kept by the base
 * class.
 */
package com.facebook.internal.hd.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Trailer;
import com.facebook.internal.hd.ui.adapter.holder.TrailerHolder;
import com.studio.movies.debug.databinding.ItemTrailerBinding;

import kmobile.library.base.BaseRecyclerView;

public class TrailerAdapter extends BaseRecyclerView<BaseFragment, TrailerHolder, Trailer> {

    public TrailerAdapter(@NonNull BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void onBindViewHolder(TrailerHolder holder, int position) {
        holder.bind(objects.get(position));
    }

    @Override
    public TrailerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, since RecyclerView attaches the row
        // itself.
        ItemTrailerBinding binding = ItemTrailerBinding
                .inflate(LayoutInflater.from(context), parent, false);
        return new TrailerHolder(fragment, binding);
    }
}
