/*
 * Base for the series lists: subclasses supply a title and two tasks, and this class runs them.
 * loadFirstPage requests page one, and its response replaces the adapter's rows and sets
 * nextPageUrl. loadMorePage then follows that link on each load-more and appends the new rows.
 */
package com.facebook.tv.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.network.response.ResponseTvSeriesGroupDetail;
import com.facebook.tv.ui.adapter.TvSeriesAdapter;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentAnimeFavoriteBinding;

import java.util.ArrayList;

import kmobile.library.network.task.BaseTask;
import kmobile.library.ui.helper.RecyclerViewHelper;
import kmobile.library.utils.Log;

import retrofit2.Response;

/**
 * A list of the user's series from the server, as FavoriteAnimeFragment and RecentWatchAnimeFragment
 * show them: the first page loads on setup and on pull to refresh, later pages come through
 * nextPageUrl. A row opens the series' detail.
 */
public abstract class SeriesGroupListFragment extends BaseFragment<FragmentAnimeFavoriteBinding> {

    /** The screen's title. */
    protected abstract int titleRes();

    /** The call for the list's first page. */
    protected abstract BaseTask<BaseParam, Response, ResponseTvSeriesGroupDetail> firstPageTask();

    /** The call for the page behind this link. */
    protected abstract BaseTask<BaseParam, Response, ResponseTvSeriesGroupDetail> nextPageTask(RequestMovieNextPage next);

    /**
     * The adapter is created in setupUI, so it is null before setup runs.
     */
    protected TvSeriesAdapter adapter = null;
    /**
     * Next-page link from the last response; null or empty ends paging.
     */
    private String nextPageUrl = null;

    @Override
    public void logScreenView() {
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public void loadAds() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_favorite;
    }

    @Override
    public void setupUI() {
        mBinding.title.setText(titleRes());
        // Back closes the whole activity, not just this fragment.
        mBinding.btnBack.setOnClickListener(v -> getLifecycleActivity().finish());

        mBinding.layoutRecyclerView.setupUI(3, new RecyclerViewHelper.Callback() {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Scrolling to the end and pulling down are the two triggers, and both go through
                // the methods below.
                loadMorePage();
            }

            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        mBinding.layoutRecyclerView.enableSwipeRefresh(true);

        adapter = new TvSeriesAdapter(this, new ArrayList<>());
        mBinding.layoutRecyclerView.setAdapter(adapter);

        loadFirstPage();
    }

    private void loadFirstPage() {
        // Only one request runs at a time, so a stale page cannot land in the new list; nor is a
        // next page asked for until this first page has come.
        getCompositeDisposable().clear();
        nextPageUrl = null;
        // The pull spinner stops at once. progressBar shows the load instead, until a reply or an
        // error hides it.
        mBinding.layoutRecyclerView.setRefreshing(false);
        mBinding.progressBar.setVisibility(View.VISIBLE);

        // A new task is asked of the subclass on every load, so each request has its own task and
        // observer.
        BaseTask<BaseParam, Response, ResponseTvSeriesGroupDetail> task = firstPageTask();
        getCompositeDisposable().add(task.start(task.new SimpleObserver() {
            @Override
            public void onError(Throwable e) {
                Log.i("LOG >> onError >> result : " + e);
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Response result) {
                Log.i("LOG >> onNext >> result : " + result);
                // A response that arrives after the fragment is gone returns before touching any
                // view, so the progress bar is left as it is.
                if (!isAlive) return;
                mBinding.progressBar.setVisibility(View.GONE);
                // A failed response gives null and keeps the old rows. Because nextPageUrl was
                // already cleared, load-more then does nothing until a reload succeeds.
                TvSeriesGroupDetail data = result.isSuccessful() ? getResponseObject().getResult() : null;
                if (data != null) {
                    // A reload replaces the list and restarts paging.
                    mBinding.layoutRecyclerView.resetStateLoadMore();
                    // With a next link that is null or empty, this first page is also the last.
                    nextPageUrl = data.getNext();
                    adapter.clear();
                    adapter.addItems(data.getData());
                    adapter.notifyDataSetChanged();
                    mBinding.layoutRecyclerView.checkList();
                }
            }
        }));
    }

    private void loadMorePage() {
        // With no link, nothing is requested. For example, after a page whose next is empty,
        // further scrolling makes no call.
        if (TextUtils.isEmpty(nextPageUrl)) return;

        // The link is wrapped in RequestMovieNextPage, and the subclass picks the task that
        // fetches it.
        BaseTask<BaseParam, Response, ResponseTvSeriesGroupDetail> task = nextPageTask(new RequestMovieNextPage(nextPageUrl));
        getCompositeDisposable().clear();
        getCompositeDisposable().add(task.start(task.new SimpleObserver() {
            @Override
            public void onError(Throwable e) {
                // nextPageUrl is kept, so a later scroll asks for the same page again.
                Log.i("LOG >> onError >> result : " + e);
            }

            @Override
            public void onNext(Response result) {
                Log.i("LOG >> onNext >> result : " + result);
                TvSeriesGroupDetail data = result.isSuccessful() ? getResponseObject().getResult() : null;
                // The response is read first, but the rows change only while the fragment is alive
                // and a result came back.
                if (!isAlive || data == null) return;
                // The link advances before the rows are added. addMore appends, so page two lands
                // under page one.
                nextPageUrl = data.getNext();
                adapter.addMore(data.getData());
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
