package com.facebook.internal.hd.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.internal.hd.network.task.TaskMovieGetHistory;
import com.facebook.internal.hd.network.task.TaskMovieNextHistory;
import com.facebook.internal.hd.ui.adapter.MovixAdapter;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentAnimeFavoriteBinding;

import java.util.ArrayList;

import kmobile.library.ui.helper.RecyclerViewHelper;
import kmobile.library.utils.Log;

import retrofit2.Response;

/**
 * Lists the movies the user watched, as the server keeps them. The same screen as
 * FavoriteMovieFragment over the history calls: the first page loads on setup and on swipe
 * refresh, later pages come through nextPageUrl.
 */
public class RecentWatchMovieFragment extends BaseFragment<FragmentAnimeFavoriteBinding> {

    public static RecentWatchMovieFragment newInstance() {
        return new RecentWatchMovieFragment();
    }

    private MovixAdapter adapter = null;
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
    public void setupUI() {
        mBinding.title.setText(R.string.recent_watch);
        mBinding.btnBack.setOnClickListener(v -> getLifecycleActivity().finish());

        mBinding.layoutRecyclerView.setupUI(3, new RecyclerViewHelper.Callback() {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMoreHistory();
            }

            @Override
            public void onRefresh() {
                loadHistory();
            }
        });
        mBinding.layoutRecyclerView.enableSwipeRefresh(true);

        adapter = new MovixAdapter(this, R.layout.item_movix_small, new ArrayList<>());
        mBinding.layoutRecyclerView.setAdapter(adapter);

        loadHistory();
    }

    @Override
    public void loadAds() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_favorite;
    }

    //region Task
    private void loadHistory() {
        // Only one request runs at a time, so a stale page cannot land in the new list.
        getCompositeDisposable().clear();
        mBinding.layoutRecyclerView.setRefreshing(false);
        mBinding.progressBar.setVisibility(View.VISIBLE);

        TaskMovieGetHistory task = new TaskMovieGetHistory();
        getCompositeDisposable().add(task.start(task.new SimpleObserver() {
            @Override
            public void onError(Throwable e) {
                Log.i("LOG >> onError >> result : " + e);
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Response result) {
                Log.i("LOG >> onNext >> result : " + result);
                if (!isAlive) return;
                mBinding.progressBar.setVisibility(View.GONE);
                MovieGroupDetail data = result.isSuccessful() ? getResponseObject().getResult() : null;
                if (data != null) {
                    // A reload replaces the list and restarts paging.
                    mBinding.layoutRecyclerView.resetStateLoadMore();
                    nextPageUrl = data.getNext();
                    adapter.clear();
                    adapter.addItems(data.getData());
                    adapter.notifyDataSetChanged();
                    mBinding.layoutRecyclerView.checkList();
                }
            }
        }));
    }

    private void loadMoreHistory() {
        if (TextUtils.isEmpty(nextPageUrl)) return;

        TaskMovieNextHistory task = new TaskMovieNextHistory(new RequestMovieNextPage(nextPageUrl));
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
                if (!isAlive || !result.isSuccessful()) return;
                MovieGroupDetail data = getResponseObject().getResult();
                nextPageUrl = data.getNext();
                adapter.addMore(data.getData());
                adapter.notifyDataSetChanged();
            }
        }));
    }
    //endregion
}
