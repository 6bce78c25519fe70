/*
 * Shows one trailer thumbnail, sized by the small width dimension. Tapping either the row or its
 * play button opens a TrailerFragment dialog for the bound trailer, shown through the fragment's
 * fragment manager.
 */
package com.facebook.internal.hd.ui.adapter.holder;

import android.view.View;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Trailer;
import com.facebook.internal.hd.ui.fragments.TrailerFragment;
import com.facebook.internal.hd.utils.DownloadImageViewUtil;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ItemTrailerBinding;

import kmobile.library.base.BaseViewHolder;

public class TrailerHolder extends BaseViewHolder<BaseFragment, ItemTrailerBinding, Trailer> {
    public TrailerHolder(BaseFragment fragment, ItemTrailerBinding binding) {
        super(fragment, binding);
    }

    private void onRootClick(View root) {
        showTrailer();
    }

    private void onPlayClick(View view) {
        showTrailer();
    }

    private void showTrailer() {
        // showTrailer reads the inherited item field rather than a parameter, so it shows
        // whichever trailer the holder holds when tapped. The dialog is tagged with the
        // TrailerFragment class's simple name.
        TrailerFragment trailerFragment = TrailerFragment.newInstance(item);
        trailerFragment.show(fragment.getFragmentManager(), TrailerFragment.class.getSimpleName());
    }

    @Override
    public void bind(Trailer item) {
        super.bind(item);
        DownloadImageViewUtil.executeImageViewPosterImages(mBinding.image, item.getImage(), R.dimen.movix_width_small);
        // Both listeners are method references that lead to showTrailer, so the two tap targets
        // behave the same.
        mBinding.getRoot().setOnClickListener(this::onRootClick);
        mBinding.play.setOnClickListener(this::onPlayClick);
    }
}
