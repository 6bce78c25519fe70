/*
 * Runs paged series searches from one mutable TvSeriesFilter. Text changes, the sort menu and
 * setup go through scheduleSearch, which cancels running requests and delays doSearch by 300 ms.
 * doSearch restarts paging and, in text mode, copies the search bar into the keyword;
 * executeSearch then sends the filter. SearchAnimeObserver fills the list and sets nextPageUrl,
 * which loadNextPage follows on each load-more. The filter sheet's event skips the delay and
 * searches at once.
 */
package com.facebook.tv.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.tv.eventbus.TvSeriesFilterEventBus;
import com.facebook.tv.network.model.TvSeriesFilter;
import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.network.request.RequestTvSeriesSearch;
import com.facebook.tv.network.task.TaskTvSeriesNextPage;
import com.facebook.tv.network.task.TaskTvSeriesSearch;
import com.facebook.tv.ui.adapter.TvSeriesAdapter;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentAnimeSearchBinding;

import java.util.ArrayList;
import java.util.Map;

import kmobile.library.listener.MyTextWatcherListener;
import kmobile.library.ui.helper.RecyclerViewHelper;
import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.Log;
import kmobile.library.widget.MyPopupMenu;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Series search, the twin of SearchV5Fragment: free-text search (the keyword) when no
 * TvSeriesGroupDetail argument is given, or one group's list by its filter. Results are paged
 * through nextPageUrl; the sort menu and the filter sheet change the filter.
 */
public class SearchAnimeFragment extends BaseFragment<FragmentAnimeSearchBinding> {

    /**
     * Milliseconds to wait after the last text or sort change before searching.
     */
    private final long debounceDelay = 300;
    /**
     * The same Runnable instance is posted and removed, so removeCallbacks can find the pending
     * search.
     */
    private Runnable searchRunnable = this::doSearch;
    private Handler handler = new Handler();
    TvSeriesAdapter adapter = null;
    /**
     * Link to the next result page. The observers set it, a new search resets it to null, and an
     * empty or null value means no more pages.
     */
    String nextPageUrl = null;
    /**
     * It starts with the default sort. A group's own filter and the filter sheet replace it, and
     * the sort menu changes it.
     */
    TvSeriesFilter filter = TvSeriesFilter.buildWithDefaultSort();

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

    /**
     * Paging restarts; in text mode the search bar's text is the keyword.
     */
    private void doSearch() {
        nextPageUrl = null;
        // groupSearch is visible only in text mode, so a group's list never takes its keyword from
        // the bar.
        if (mBinding.groupSearch.getVisibility() == View.VISIBLE) {
            filter.setKeyword(mBinding.search.getText().toString());
        }
        executeSearch();
    }

    private void scheduleSearch() {
        // Clearing the disposables cancels any search or page load already running, so an old
        // answer can't land after the text has moved on. Removing the pending Runnable before
        // posting a new one makes the debounce: three letters typed 100 ms apart give one search,
        // 300 ms after the last.
        getCompositeDisposable().clear();
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, debounceDelay);
    }

    private void executeSearch() {
        TaskTvSeriesSearch task = new TaskTvSeriesSearch(new RequestTvSeriesSearch(filter));
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // Any running request is cancelled first, so only this search's result reaches the list.
        getCompositeDisposable().clear();
        getCompositeDisposable().add(task.start(new SearchAnimeObserver(this, task)));
    }

    private void loadNextPage() {
        // Nothing is requested before a first page has set a link, or after a page returns an
        // empty one.
        if (!TextUtils.isEmpty(nextPageUrl)) {
            TaskTvSeriesNextPage task = new TaskTvSeriesNextPage(new RequestMovieNextPage(nextPageUrl));
            // The running request is cancelled, so only one page load is in flight.
            getCompositeDisposable().clear();
            getCompositeDisposable().add(task.start(new SearchAnimeNextPageObserver(this, task)));
        }
    }

    /**
     * Menu titles are the keys of sorts; the value becomes the sort order.
     */
    private boolean onSortItemSelected(Map<String, String> sorts, @NonNull MenuItem item) {
        String key = item.getTitle().toString();
        String value = sorts.get(key);
        // A title missing from the map changes nothing. Otherwise the key and its value are stored
        // together and a delayed search follows.
        if (value != null) {
            filter.setOrderByValue(value);
            filter.setOrderByKey(key);
            scheduleSearch();
        }
        return false;
    }

    private void showSortMenu(Map<String, String> sortMenu, View anchor) {
        Context themeWrapperContext = new ContextThemeWrapper(getContext(), R.style.PopupMenu);
        MyPopupMenu popupMenu = new MyPopupMenu(themeWrapperContext, anchor, Gravity.TOP | Gravity.END);
        Menu menu = popupMenu.getMenu();
        // Each sort key becomes one menu item titled with the key, which onSortItemSelected uses
        // to look the value back up.
        for (String key : sortMenu.keySet()) {
            menu.add(key);
        }
        popupMenu.setOnMenuItemClickListener(item -> onSortItemSelected(sortMenu, item));
        popupMenu.show();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_search;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public void loadAds() {
    }

    @Override
    public void logScreenView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending search is removed so doSearch can't run after the view is gone.
        handler.removeCallbacks(searchRunnable);
    }

    /**
     * The filter sheet's Apply: a different filter searches again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTvSeriesFilterEventBus(TvSeriesFilterEventBus event) {
        // The new filter already carries the old keyword and sort from the sheet, so it is sent as
        // it is, without the delay. executeSearch does not reread the search bar.
        if (!filter.equals(event.getFilter())) {
            filter = event.getFilter();
            nextPageUrl = null;
            executeSearch();
        }
    }

    @Override
    public void setupUI() {
        // The sort names and their values are read from Config once here and kept by the sort
        // button's handler.
        Map<String, String> sorts = Config.getInstance().getSearchFilter().getSorts();

        // The sheet gets the current filter, so its groups open from what this search is using.
        mBinding.filter.setOnClickListener(v -> FilterAnimeFragment.newInstance(filter).show(getChildFragmentManager(), FilterAnimeFragment.class.getSimpleName()));
        mBinding.btnSort.setOnClickListener(v -> showSortMenu(sorts, v));
        mBinding.btnBack.setOnClickListener(v -> getLifecycleActivity().finish());
        mBinding.layoutSearchBar.setStartIconOnClickListener(v -> getLifecycleActivity().finish());
        mBinding.layoutSearchBar.setEndIconOnClickListener(v -> {
            ApplicationUtil.showKeyboard(getContext(), mBinding.search);
            // Setting empty text fires onTextChanged with length 0, which schedules a search with
            // an empty keyword.
            mBinding.search.setText("");
        });
        mBinding.search.addTextChangedListener(new MyTextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // As on the movie search: empty text or two or more characters search.
                if (charSequence.length() >= 2 || charSequence.length() == 0) {
                    scheduleSearch();
                } else {
                    // A single character starts no search of its own and cancels running requests;
                    // the list keeps its last result.
                    getCompositeDisposable().clear();
                }
            }
        });

        mBinding.layoutRecyclerView.setupUI(3, new RecyclerViewHelper.Callback() {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNextPage();
            }
        });
        adapter = new TvSeriesAdapter(this, new ArrayList<>());
        mBinding.layoutRecyclerView.setAdapter(adapter);

        // A group shows its label instead of the search bar and lists by its filter.
        TvSeriesGroupDetail group = getArguments() == null ? null : (TvSeriesGroupDetail) getArguments().getSerializable("TvSeriesGroupDetail");
        // A missing argument bundle, as from newInstance(), means text mode.
        if (group == null) {
            mBinding.groupTitle.setVisibility(View.GONE);
            mBinding.groupSearch.setVisibility(View.VISIBLE);
        } else {
            mBinding.title.setText(group.getLabel());
            mBinding.groupTitle.setVisibility(View.VISIBLE);
            mBinding.groupSearch.setVisibility(View.GONE);
            // A group without a filter lists with the default-sorted filter.
            if (group.getFilter() != null) {
                filter = group.getFilter();
            }
        }
        // The first search also waits out the delay, so it starts 300 ms after setup.
        scheduleSearch();
    }
}
