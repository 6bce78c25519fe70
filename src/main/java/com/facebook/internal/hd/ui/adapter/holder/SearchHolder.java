/*
 * Shows one saved search result, a MovixSearchRealm, as a row by passing its wrapped Movix to the
 * embedded item view at the small height. Tapping the card opens that Movix's detail screen. The
 * adapter given to the constructor is stored in a field.
 */
package com.facebook.internal.hd.ui.adapter.holder;

import android.view.View;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.facebook.internal.hd.ui.adapter.SearchAdapter;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ItemMovixSearchBinding;

import kmobile.library.base.BaseRealmSearchViewHolder;

public class SearchHolder extends BaseRealmSearchViewHolder<BaseFragment, ItemMovixSearchBinding, MovixSearchRealm> {
    private SearchAdapter adapter;

    public SearchHolder(BaseFragment fragment, SearchAdapter adapter, ItemMovixSearchBinding binding) {
        super(fragment, binding);
        setAdapter(adapter);
    }

    /**
     * The inherited single-argument bind leaves the row untouched. Rows are filled only through
     * bind(item, position).
     */
    @Override
    public void bind(MovixSearchRealm item) {

    }

    private void onDetailClick(MovixSearchRealm item, View view) {
        ActivityHelper.openDetail(mContext, item.getMovix());
    }

    public void setAdapter(SearchAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * The click listener sits on the card view rather than the root. Its detail screen opens for
     * item.getMovix(), not for the search record itself.
     */
    public void bind(final MovixSearchRealm item, int position) {
        mBinding.itemMovix.bind(fragment.getChildFragmentManager(), item.getMovix(), R.dimen.movix_height_small);
        mBinding.card.setOnClickListener(v -> onDetailClick(item, v));
    }

}
