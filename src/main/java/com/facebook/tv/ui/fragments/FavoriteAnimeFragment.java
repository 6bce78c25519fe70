package com.facebook.tv.ui.fragments;

import com.flex.hd.movies2021.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite series. Nothing keeps them in this build (the series flavour has no
 * backend calls and no local table), so the screen shows the empty-list text.
 */
public class FavoriteAnimeFragment extends AnimeListFragment {

    public static FavoriteAnimeFragment newInstance() {
        return new FavoriteAnimeFragment();
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.my_favorites);
    }

    @Override
    protected List<String> labels() {
        return new ArrayList<>();
    }
}
