package com.facebook.tv.ui.fragments;

import android.view.View;

import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.ui.activities.ActivityHelperAnime;
import com.flex.hd.movies2021.R;

import java.util.List;

/**
 * Series home: the groups of the cached series home; a tap opens the group's list.
 */
public class MainAnimeFragment extends AnimeListFragment {

    public static MainAnimeFragment newInstance() {
        return new MainAnimeFragment();
    }

    private final List<TvSeriesGroupDetail> groups = cachedGroups();

    @Override
    protected CharSequence title() {
        return getString(R.string.app_name);
    }

    @Override
    protected List<String> labels() {
        return labelsOf(groups);
    }

    @Override
    protected void onItemClick(int position) {
        ActivityHelperAnime.moreMovies(getContext(), groups.get(position));
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // The home is the first screen, with nothing to go back to.
        mBinding.btnBack.setVisibility(View.GONE);
    }
}
