/*
 * Shows a full-screen bottom sheet where the user picks genres, years and countries for a movie
 * search. newInstance stores the current filter in the arguments. setupUI offers the options from
 * Config's search filter, with that filter's choices already checked. Apply builds a new filter
 * from the checked items, keeps the old title and ordering, posts it as a MovieFilterEventBus
 * event and closes the sheet.
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.facebook.internal.hd.eventbus.MovieFilterEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.MovieFilter;
import com.facebook.tv.network.model.TvSeriesHome;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentMovieFilterBinding;

import kmobile.library.base.BaseBottomSheetDialogFragment;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;

public class FilterMovieFragment extends BaseBottomSheetDialogFragment<FragmentMovieFilterBinding> {

    public static FilterMovieFragment newInstance(MovieFilter filter) {
        Bundle args = new Bundle();
        // setupUI and applyFilter both read the filter back under this key, so the keys must
        // match.
        args.putSerializable("MovieFilter", filter);

        FilterMovieFragment fragment = new FilterMovieFragment();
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
        return R.layout.fragment_movie_filter;
    }

    @Override
    public void setupUI() {
        MovieFilter movieFilter = (MovieFilter) getArguments().getSerializable("MovieFilter");
        TvSeriesHome.getCache();

        // Country and year allow one choice each, while genre allows several.
        binding.country.getBinding().group.setSingleSelection(true);
        binding.year.getBinding().group.setSingleSelection(true);
        binding.genre.getBinding().group.setSingleSelection(false);

        // Each group gets the options from Config and the filter's current choices. The callback
        // only logs a selection; nothing takes effect until Apply is pressed.
        binding.genre.updateUI(Config.getInstance().getSearchFilter().getGenres(), movieFilter.getGenres(), FilterMovieFragment::logGenreSelection);
        binding.year.updateUI(Config.getInstance().getSearchFilter().getYears(), movieFilter.getYears(), FilterMovieFragment::logYearSelection);
        binding.country.updateUI(Config.getInstance().getSearchFilter().getCountries(), movieFilter.getCountries(), FilterMovieFragment::logCountrySelection);
        binding.reset.setOnClickListener(this::resetFilter);
        binding.apply.setOnClickListener(this::applyFilter);

    }

    private static void logGenreSelection(Object data) {
        Log.i(data);
    }

    private static void logYearSelection(Object data) {
        Log.i(data);

    }

    private static void logCountrySelection(Object data) {
        Log.i(data);

    }

    private void resetFilter(View view) {
        // Only unchecks the groups; listeners see the change only if Apply is pressed afterwards.
        binding.country.clearCheck();
        binding.year.clearCheck();
        binding.genre.clearCheck();
    }

    private void applyFilter(View view) {
        MovieFilter movieFilterOld = (MovieFilter) getArguments().getSerializable("MovieFilter");
        MovieFilter movieFilter = new MovieFilter();
        movieFilter.setGenres(binding.genre.getItemsChecked());
        movieFilter.setYears(binding.year.getItemsChecked());
        movieFilter.setCountries(binding.country.getItemsChecked());

        // Title and ordering cannot be edited in this sheet, so they are carried over from the
        // filter it was opened with.
        movieFilter.setTitle(movieFilterOld.getTitle());
        movieFilter.setOrderByValue(movieFilterOld.getOrderByValue());
        movieFilter.setOrderByKey(movieFilterOld.getOrderByKey());

        Log.i(movieFilter.toPrettyJson());

        EventBus.getDefault().post(new MovieFilterEventBus(movieFilter));
        dismiss();
    }
}
