package com.facebook.tv.ui.fragments;

import android.os.Bundle;

import com.facebook.tv.network.model.TvSeriesDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one series: its title. The series model carries no episode groups in this build, so
 * the list under it is empty.
 */
public class DetailAnimeFragment extends AnimeListFragment {

    public static DetailAnimeFragment newInstance(TvSeriesDetail detail) {
        DetailAnimeFragment fragment = new DetailAnimeFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("TvSeriesDetail", detail);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected CharSequence title() {
        return ((TvSeriesDetail) getArguments().getSerializable("TvSeriesDetail")).getTitle();
    }

    @Override
    protected List<String> labels() {
        return new ArrayList<>();
    }
}
