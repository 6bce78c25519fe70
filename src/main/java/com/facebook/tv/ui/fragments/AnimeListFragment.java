package com.facebook.tv.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.base.BaseFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentAnimeFavoriteBinding;

import java.util.List;

/**
 * Base of the series screens not yet on the series server (detail, favourites, recently
 * watched): a title, a back button and a list of labels, or the empty-list text when there is
 * nothing to show.
 */
abstract class AnimeListFragment extends BaseFragment<FragmentAnimeFavoriteBinding> {

    protected abstract CharSequence title();

    protected abstract List<String> labels();

    protected void onItemClick(int position) {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_favorite;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public void loadAds() {
    }

    @Override
    public void logScreenView() {
    }

    @Override
    public void setupUI() {
        mBinding.title.setText(title());
        mBinding.btnBack.setOnClickListener(v -> getLifecycleActivity().finish());
        mBinding.progressBar.setVisibility(View.GONE);

        List<String> labels = labels();
        mBinding.layoutRecyclerView.setupUI(false, null);
        mBinding.layoutRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(48, 32, 48, 32);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(labels.get(position));
                holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return labels.size();
            }
        });
        mBinding.layoutRecyclerView.checkList();
    }
}
