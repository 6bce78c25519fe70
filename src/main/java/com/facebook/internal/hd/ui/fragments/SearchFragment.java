/*
 * Reads the QueryMovix from its arguments, titles the screen by the query's search type, and hands
 * the query's sort key, order and field conditions to a SearchAdapter. The adapter is given a
 * Realm instance opened in setupUI, which stays open while the fragment lives and is closed in
 * onDestroy.
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.constant.SearchType;
import com.facebook.internal.hd.dao.model.QueryMovix;
import com.facebook.internal.hd.ui.adapter.SearchAdapter;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentAnimeFavoriteBinding;

import io.realm.Realm;

/**
 * Lists the movies of the local table that match a QueryMovix (its field conditions, sorted by its
 * sort key), e.g. one genre, the local favourites or the recently watched.
 */
public class SearchFragment extends BaseFragment<FragmentAnimeFavoriteBinding> {

    /**
     * The query travels as a Serializable argument, which setupUI reads back under the same
     * "QueryMovix" key.
     */
    public static SearchFragment newInstance(@NonNull QueryMovix queryMovix) {
        SearchFragment fragment = new SearchFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("QueryMovix", queryMovix);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Opened in setupUI and closed in onDestroy; it stays null when setupUI never ran, hence the
     * check there.
     */
    private Realm realm = null;

    @Override
    public void logScreenView() {
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public void setupUI() {
        QueryMovix query = (QueryMovix) getArguments().getSerializable("QueryMovix");
        // String.valueOf makes the type a string for the switch; a null type becomes "null" and
        // falls to the default branch.
        switch (String.valueOf(query.getSearchType())) {
            case SearchType.SEARCH_FAVORITE:
                mBinding.title.setText(R.string.my_favorites);
                break;
            case SearchType.SEARCH_RECENT_WATCH:
                mBinding.title.setText(R.string.recent_watch);
                break;
            default:
                // The genre or other subject of the list, or a plain title for a bare search.
                mBinding.title.setText(TextUtils.isEmpty(query.getBasePredicate()) ? getString(R.string.lbl_search) : query.getBasePredicate());
        }
        // Back closes the whole hosting activity, not just this fragment.
        mBinding.btnBack.setOnClickListener(v -> getLifecycleActivity().finish());
        mBinding.progressBar.setVisibility(View.GONE);

        // Not closed here, because the adapter built below is given this instance.
        realm = Realm.getDefaultInstance();
        mBinding.layoutRecyclerView.setupUI(3, null);
        mBinding.layoutRecyclerView.setAdapter(new SearchAdapter(this, realm, query.getSortKey(), query.getSort(), query.getRealmFieldNameAndValues()));
        mBinding.layoutRecyclerView.checkList();
    }

    @Override
    public void loadAds() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_favorite;
    }

    @Override
    public void onDestroy() {
        if (realm != null) {
            // Closing it ends the adapter's access to the data, so it happens before the fragment
            // goes away.
            realm.close();
        }
        super.onDestroy();
    }
}
