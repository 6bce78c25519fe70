/*
 * Shows one Movix as a large list row by handing it to the embedded item view with the fragment's
 * child fragment manager and the big height dimension. Tapping anywhere on the row opens that
 * Movix's detail screen.
 */
package com.facebook.internal.hd.ui.adapter.holder;

import android.view.View;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ItemMovixBigBinding;

import kmobile.library.base.BaseViewHolder;

public class MovixBigHolder extends BaseViewHolder<BaseFragment, ItemMovixBigBinding, Movix> {
    public MovixBigHolder(BaseFragment fragment, ItemMovixBigBinding binding) {
        super(fragment, binding);
    }

    private void onDetailClick(Movix item, View view) {
        ActivityHelper.openDetail(mContext, item);
    }

    @Override
    public void bind(final Movix item) {
        super.bind(item);

        mBinding.itemMovix.bind(fragment.getChildFragmentManager(), item, R.dimen.movix_height_big);
        // Each bind replaces the row's click listener, so a recycled row always opens the item it
        // was last bound to.
        mBinding.getRoot().setOnClickListener(view -> onDetailClick(item, view));
    }

}
