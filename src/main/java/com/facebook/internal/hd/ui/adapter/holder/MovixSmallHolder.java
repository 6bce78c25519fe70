/*
 * Shows one Movix as a small list row through the embedded item view, using the small height
 * dimension and the fragment's child fragment manager. Tapping the row opens that Movix's detail
 * screen.
 */
package com.facebook.internal.hd.ui.adapter.holder;

import android.view.View;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ItemMovixSmallBinding;

import kmobile.library.base.BaseViewHolder;

public class MovixSmallHolder extends BaseViewHolder<BaseFragment, ItemMovixSmallBinding, Movix> {

    public MovixSmallHolder(BaseFragment fragment, ItemMovixSmallBinding binding) {
        super(fragment, binding);
    }

    private void onDetailClick(Movix item, View view) {
        ActivityHelper.openDetail(mContext, item);
    }


    @Override
    public void bind(final Movix item) {
        super.bind(item);
        mBinding.itemMovix.bind(fragment.getChildFragmentManager(), item, R.dimen.movix_height_small);
        // Setting the listener again on each bind keeps a recycled row linked to its current item.
        mBinding.getRoot().setOnClickListener(v -> onDetailClick(item, v));
    }

}
