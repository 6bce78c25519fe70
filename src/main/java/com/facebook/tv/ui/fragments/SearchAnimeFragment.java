package com.facebook.tv.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.ui.activities.ActivityHelperAnime;
import com.flex.hd.movies2021.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Series search. Without a group it lists the groups of the cached series home (a tap opens one);
 * with a group it shows the group's label. No backend runs the group's filter in this build, so
 * its list is empty.
 */
public class SearchAnimeFragment extends AnimeListFragment {

    public static SearchAnimeFragment newInstance() {
        return new SearchAnimeFragment();
    }

    public static SearchAnimeFragment newInstance(@NonNull TvSeriesGroupDetail groupDetail) {
        SearchAnimeFragment fragment = new SearchAnimeFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("TvSeriesGroupDetail", groupDetail);
        fragment.setArguments(arguments);
        return fragment;
    }

    private List<TvSeriesGroupDetail> groups = new ArrayList<>();

    private TvSeriesGroupDetail groupDetail() {
        return getArguments() == null ? null : (TvSeriesGroupDetail) getArguments().getSerializable("TvSeriesGroupDetail");
    }

    @Override
    protected CharSequence title() {
        return groupDetail() == null ? getString(R.string.lbl_search) : groupDetail().getLabel();
    }

    @Override
    protected List<String> labels() {
        if (groupDetail() == null) {
            groups = cachedGroups();
        }
        return labelsOf(groups);
    }

    @Override
    protected void onItemClick(int position) {
        ActivityHelperAnime.moreMovies(getContext(), groups.get(position));
    }
}
