/*
 * Movie search screen, either free-text search or a fixed group opened with a MovieGroupDetail
 * argument. Text changes, sort choices and setup all go through scheduleSearch, which debounces on
 * the fragment's handler and then runs doSearch. doSearch and filter events from the bus both call
 * executeSearch, whose SearchObserver refills the adapter; list scrolling calls loadNextPage,
 * whose observer appends to it. The filter, nextPageUrl and adapter are shared with those
 * observers. Each request first clears the composite disposable, so an older in-flight request is
 * disposed before a new one starts.
 */
package com.facebook.internal.hd.ui.fragments;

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
import com.facebook.internal.hd.eventbus.MovieFilterEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.MovieFilter;
import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.internal.hd.network.request.RequestMovieSearch;
import com.facebook.internal.hd.network.task.TaskMovieNextPage;
import com.facebook.internal.hd.network.task.TaskMovieSearch;
import com.facebook.internal.hd.ui.adapter.MovixAdapter;
import com.facebook.tv.ui.fragments.FilterAnimeFragment;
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

public class SearchV5Fragment extends BaseFragment<FragmentAnimeSearchBinding> {

    /**
     * Milliseconds, as postDelayed takes it: a search runs 300 ms after the last trigger.
     */
    private final long debounceDelay = 300;
    private Runnable searchRunnable = this::onDebounceTimeout;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, and
     * searchRunnable runs there.
     */
    private Handler handler = new Handler();
    MovixAdapter adapter = null;
    /**
     * Null or empty means no further page is known. Each search resets it, and the observers set
     * it from each response.
     */
    String nextPageUrl = null;
    /**
     * Current search criteria. A bus event or a parent group's filter replaces it as a whole;
     * otherwise the keyword and the sort menu change it in place.
     */
    MovieFilter filter = MovieFilter.buildWithDefaultSort();

    public SearchV5Fragment() {
        // No-arg constructor required for fragment creation
    }

    /**
     * Paging restarts with every search. The keyword is copied into the filter only in free-search
     * mode; in group mode the group filter's title is left as it is.
     */
    private void doSearch() {
        nextPageUrl = null;
        if (mBinding.groupSearch.getVisibility() == View.VISIBLE) {
            String keyword = mBinding.search.getText().toString();
            Log.i("doSearch : " + keyword);
            filter.setTitle(keyword);
        }
        executeSearch();
    }

    private void onDebounceTimeout() {
        doSearch();
    }

    private void showFilterDialog(View view) {
        FilterMovieFragment.newInstance(filter).show(getChildFragmentManager(), FilterAnimeFragment.class.getSimpleName());
    }

    /**
     * Menu titles are the map keys, so the clicked title looks up its value; a title with no entry
     * changes nothing. Returning false reports the click as not consumed.
     */
    private boolean onSortItemSelected(Map<String, String> sorts, @NonNull MenuItem item) {
        String key = item.getTitle().toString();
        String value = sorts.get(key);
        Log.i(item + " => " + value);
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
        final Menu menu = popupMenu.getMenu();
        for (Map.Entry<String, String> entry : sortMenu.entrySet()) {
            menu.add(entry.getKey());
        }
        popupMenu.setOnMenuItemClickListener(item -> onSortItemSelected(sortMenu, item));
        popupMenu.show();
    }

    private void onBackClicked(View view) {
        getLifecycleActivity().finish();
    }

    private void onStartIconClicked(View view) {
        getLifecycleActivity().finish();
    }

    private void onEndIconClicked(View view) {
        ApplicationUtil.showKeyboard(getContext(), mBinding.search);
        mBinding.search.setText("");
    }

    private void loadNextPage() {
        // Does nothing when no next page is known, for example before the first response or after
        // the last page.
        if (!TextUtils.isEmpty(nextPageUrl)) {
            Log.i("loadMore : " + nextPageUrl);
            RequestMovieNextPage request = new RequestMovieNextPage(nextPageUrl);
            TaskMovieNextPage taskMovieNextPage = new TaskMovieNextPage(request);
            // Clearing disposes any in-flight request, including a running search, before the
            // next-page call starts.
            getCompositeDisposable().clear();
            getCompositeDisposable().add(taskMovieNextPage.start(new SearchNextPageObserver(this, taskMovieNextPage)));
        }
    }

    private void scheduleSearch() {
        // Example: typing "ma", "mat" and "matr" less than 300 ms apart. Each call cancels the
        // earlier runnable and request, so one search runs 300 ms after the last keystroke.
        getCompositeDisposable().clear();
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, debounceDelay);
    }

    private void executeSearch() {
        RequestMovieSearch request = new RequestMovieSearch(this.filter);
        TaskMovieSearch taskMovieSearch = new TaskMovieSearch(request);
        // Stays visible until SearchObserver hides it on a response or an error.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        getCompositeDisposable().clear();
        getCompositeDisposable().add(taskMovieSearch.start(new SearchObserver(this, taskMovieSearch)));
    }

    /**
     * The empty Bundle keeps getArguments non-null, so setupUI's lookup yields null and selects
     * free-search mode.
     */
    public static SearchV5Fragment newInstance() {
        SearchV5Fragment fragment = new SearchV5Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initToolbar() {
        // No custom initialization
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_search;
    }

    @Override
    public void loadAds() {
        // No custom implementation
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending debounced search so it cannot run doSearch after the fragment is gone.
        handler.removeCallbacks(searchRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also done here to cover a view that is destroyed while the fragment itself lives on,
        // since doSearch reads mBinding.
        handler.removeCallbacks(searchRunnable);
    }

    @Override
    public void logScreenView() {
        // No custom implementation
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovieFilterEventBus(MovieFilterEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        // Filters with equal hash codes are treated as unchanged and trigger no request. A
        // different filter replaces the current one and searches at once, without the debounce.
        if (filter.hashCode() != event.getFilter().hashCode()) {
            filter = event.getFilter();
            nextPageUrl = null;
            executeSearch();
        } else {
            Log.i("Previous filter is same same new filter.");
        }
    }

    @Override
    public void setupUI() {
        Config config = Config.getInstance();
        Map<String, String> sorts = config.getSearchFilter().getSorts();

        mBinding.filter.setOnClickListener(view -> showFilterDialog(view));
        mBinding.btnSort.setOnClickListener(view -> showSortMenu(sorts, view));
        mBinding.btnBack.setOnClickListener(view -> onBackClicked(view));
        mBinding.layoutSearchBar.setStartIconOnClickListener(view -> onStartIconClicked(view));
        mBinding.layoutSearchBar.setEndIconOnClickListener(view -> onEndIconClicked(view));

        mBinding.search.addTextChangedListener(new MyTextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A search is scheduled for an empty box or for two or more characters; a single
                // character only cancels in-flight requests.
                if (charSequence.length() >= 2 || charSequence.length() == 0) {
                    scheduleSearch();
                } else {
                    getCompositeDisposable().clear();
                }
            }
        });

        mBinding.layoutRecyclerView.setupUI(3, new RecyclerViewHelper.Callback() {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                super.onLoadMore(page, totalItemsCount, view);
                Log.i("page : " + page + "   totalItemsCount : " + totalItemsCount);
                // Each load-more callback asks for nextPageUrl, and loadNextPage ignores the call
                // when that URL is empty.
                loadNextPage();
            }
        });

        adapter = new MovixAdapter(this, R.layout.item_movix_small, new ArrayList<>());
        mBinding.layoutRecyclerView.setAdapter(adapter);

        // No argument means free search, with the search box shown. A parent group shows its label
        // instead, hides the search box and takes the group's filter when it has one.
        MovieGroupDetail parent = (MovieGroupDetail) getArguments().getSerializable("MovieGroupDetail");
        if (parent == null) {
            mBinding.groupTitle.setVisibility(View.GONE);
            mBinding.groupSearch.setVisibility(View.VISIBLE);
        } else {
            mBinding.title.setText(parent.getLabel());
            mBinding.groupTitle.setVisibility(View.VISIBLE);
            mBinding.groupSearch.setVisibility(View.GONE);
            if (parent.getFilter() != null) {
                this.filter = parent.getFilter();
            }
            // In group mode the sort row is hidden when the filter has no order key; in free
            // search it keeps the layout's state until a response sets it.
            if (TextUtils.isEmpty(filter.getOrderByKey())) {
                mBinding.groupSort.setVisibility(View.GONE);
            }
        }
        // The first search also goes through the debounce, so it starts 300 ms after setup.
        scheduleSearch();
    }

    /**
     * The group travels as a serializable argument under the key that setupUI reads.
     */
    public static SearchV5Fragment newInstance(@NonNull MovieGroupDetail parent) {
        SearchV5Fragment fragment = new SearchV5Fragment();
        Bundle args = new Bundle();
        args.putSerializable("MovieGroupDetail", parent);
        fragment.setArguments(args);
        return fragment;
    }
}
