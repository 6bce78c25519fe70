/*
 * Shows the series filter as five check groups built from the cached series home, each given the
 * matching list from the incoming filter. Reset only unchecks the groups and posts nothing. Apply
 * builds a new TvSeriesFilter from what is checked, copies the old keyword and sort across, posts
 * it on the default EventBus and dismisses the sheet. Both setupUI and applyFilter read the filter
 * back from the arguments, so the sheet must be made through newInstance.
 */
package com.facebook.tv.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.facebook.tv.eventbus.TvSeriesFilterEventBus;
import com.facebook.tv.network.model.TvSeriesFilter;
import com.facebook.tv.network.model.TvSeriesHome;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentAnimeFilterBinding;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.base.BaseBottomSheetDialogFragment;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * The series filter sheet, the twin of FilterMovieFragment: types, studios, genres, status and
 * seasons, with the options of the cached series home. Apply posts the new filter and closes the
 * sheet. (The movie search also tags its own sheet with this class's name.)
 */
public class FilterAnimeFragment extends BaseBottomSheetDialogFragment<FragmentAnimeFilterBinding> {

    /**
     * The filter goes into the arguments as a Serializable, so it is still there if the fragment
     * is recreated. Both setupUI and applyFilter read it back from there.
     */
    public static FilterAnimeFragment newInstance(TvSeriesFilter filter) {
        Bundle args = new Bundle();
        args.putSerializable("TvSeriesFilter", filter);
        FilterAnimeFragment fragment = new FilterAnimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void logScreenView() {
    }

    @Override
    public void loadAds() {
    }

    @Override
    protected boolean enableFullScreen() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_filter;
    }

    @Override
    public void setupUI() {
        TvSeriesFilter filter = (TvSeriesFilter) getArguments().getSerializable("TvSeriesFilter");
        // Without a cached home the sheet has no options.
        TvSeriesHome home = TvSeriesHome.getCache();
        // An empty home stands in so the five calls below still run. options() turns any missing
        // list into an empty one, which gives groups with nothing to check.
        if (home == null) {
            home = new TvSeriesHome();
        }
        // Each group is given the home's choices and the matching list from the incoming filter,
        // so reopening the sheet starts from the filter the search is using.
        binding.type.updateUI(options(home.getTypes()), filter.getTypes(), Log::i);
        binding.studio.updateUI(options(home.getStudios()), filter.getStudios(), Log::i);
        binding.genre.updateUI(options(home.getGenres()), filter.getGenres(), Log::i);
        binding.status.updateUI(options(home.getStatus()), filter.getStatus(), Log::i);
        binding.season.updateUI(options(home.getSeasons()), filter.getSeasons(), Log::i);
        binding.reset.setOnClickListener(this::resetFilter);
        binding.apply.setOnClickListener(this::applyFilter);
    }

    private static List<String> options(List<String> options) {
        return options == null ? new ArrayList<>() : options;
    }

    /**
     * Only the views change here; the search keeps its filter until Apply posts a new one.
     */
    private void resetFilter(View view) {
        binding.type.clearCheck();
        binding.studio.clearCheck();
        binding.genre.clearCheck();
        binding.status.clearCheck();
        binding.season.clearCheck();
    }

    /**
     * The checked lists make a fresh filter; the keyword and the sort are kept.
     */
    private void applyFilter(View view) {
        TvSeriesFilter old = (TvSeriesFilter) getArguments().getSerializable("TvSeriesFilter");
        TvSeriesFilter filter = new TvSeriesFilter();
        filter.setTypes(binding.type.getItemsChecked());
        filter.setStudios(binding.studio.getItemsChecked());
        filter.setGenres(binding.genre.getItemsChecked());
        filter.setStatus(binding.status.getItemsChecked());
        filter.setSeasons(binding.season.getItemsChecked());
        filter.setKeyword(old.getKeyword());
        filter.setOrderByKey(old.getOrderByKey());
        filter.setOrderByValue(old.getOrderByValue());
        // SearchAnimeFragment receives this in onTvSeriesFilterEventBus and searches again only
        // when the filter differs from its own.
        EventBus.getDefault().post(new TvSeriesFilterEventBus(filter));
        dismiss();
    }
}
