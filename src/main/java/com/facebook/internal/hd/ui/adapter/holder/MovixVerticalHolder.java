/*
 * Shows one Movix as a vertical row: poster at the small height, title with year, an optional
 * quality badge, release year and runtime. Tapping the row opens the detail screen.
 */
package com.facebook.internal.hd.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ItemMovixVerticalBinding;

import kmobile.library.base.BaseViewHolder;

public class MovixVerticalHolder extends BaseViewHolder<BaseFragment, ItemMovixVerticalBinding, Movix> {
    public MovixVerticalHolder(BaseFragment fragment, ItemMovixVerticalBinding binding) {
        super(fragment, binding);
    }

    private void onDetailClick(Movix item, View view) {
        ActivityHelper.openDetail(mContext, item);
    }

    @Override
    public void bind(final Movix item) {
        super.bind(item);
        item.executeImageViewPosterImages(mBinding.image, R.dimen.movix_height_small);
        mBinding.title.setText(item.getTitleWithYearInHtml());

        // TextUtils.isEmpty is true for both null and empty strings, so in either case the badge
        // is removed from layout with GONE instead of showing blank.
        if (!TextUtils.isEmpty(item.getQuality())) {
            mBinding.quality.setText(item.getQuality());
            mBinding.quality.setVisibility(View.VISIBLE);
        } else {
            mBinding.quality.setVisibility(View.GONE);
        }

        // A year of -1 means no year and is shown as "N/A". A year of 2019 gives the localized
        // released label followed by " : 2019". The runtime is appended exactly as getRuntime
        // returns it.
        String release = item.getYear() == -1 ? "N/A" : String.valueOf(item.getYear());
        String releaseLine = mContext.getString(R.string.released) + " : " + release;
        String durationLine = mContext.getString(R.string.duration) + " : " + item.getRuntime();
        mBinding.release.setText(releaseLine);
        mBinding.duration.setText(durationLine);
        mBinding.getRoot().setOnClickListener(view -> onDetailClick(item, view));
    }
}
