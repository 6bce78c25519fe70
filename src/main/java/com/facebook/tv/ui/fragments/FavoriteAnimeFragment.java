package com.facebook.tv.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.tv.eventbus.TvSeriesFavoriteEventBus;
import com.facebook.tv.network.model.TvSeriesDetail;
import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.network.task.TaskTvSeriesGetFavorite;
import com.facebook.tv.network.task.TaskTvSeriesNextFavorite;
import com.facebook.tv.ui.adapter.TvSeriesAdapter;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentAnimeFavoriteBinding;

import java.util.ArrayList;

import kmobile.library.ui.helper.RecyclerViewHelper;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * The user's favourite series from the server, the twin of FavoriteMovieFragment: the first page
 * loads on setup and on pull to refresh, later pages come through nextPageUrl, and favourite
 * changes made in a series' detail keep the list current without a reload. A row opens the
 * series' detail.
 */
public class FavoriteAnimeFragment extends BaseFragment<FragmentAnimeFavoriteBinding> {

    public static FavoriteAnimeFragment newInstance() {
        return new FavoriteAnimeFragment();
    }

    private TvSeriesAdapter adapter = null;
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
        mBinding.title.setText(R.string.my_favorites);
        mBinding.btnBack.setOnClickListener(v -> getLifecycleActivity().finish());

        mBinding.layoutRecyclerView.setupUI(3, new RecyclerViewHelper.Callback() {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMoreFavorites();
            }

            @Override
            public void onRefresh() {
                loadFavorites();
            }
        });
        mBinding.layoutRecyclerView.enableSwipeRefresh(true);

        adapter = new TvSeriesAdapter(this, new ArrayList<>());
        mBinding.layoutRecyclerView.setAdapter(adapter);

        loadFavorites();
    }

    private void loadFavorites() {
        // Only one request runs at a time, so a stale page cannot land in the new list.
        getCompositeDisposable().clear();
        mBinding.layoutRecyclerView.setRefreshing(false);
        mBinding.progressBar.setVisibility(View.VISIBLE);

        TaskTvSeriesGetFavorite task = new TaskTvSeriesGetFavorite(new BaseParam());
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
                TvSeriesGroupDetail data = result.isSuccessful() ? getResponseObject().getResult() : null;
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

    private void loadMoreFavorites() {
        if (TextUtils.isEmpty(nextPageUrl)) return;

        TaskTvSeriesNextFavorite task = new TaskTvSeriesNextFavorite(new RequestMovieNextPage(nextPageUrl));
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
                TvSeriesGroupDetail data = getResponseObject().getResult();
                nextPageUrl = data.getNext();
                adapter.addMore(data.getData());
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the fragment, so changes made in a detail opened from
        // this list arrive while it is stopped.
        setEnabledDefaultSubscribeEventBus(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A newly favourited series goes to the top of the list, an unfavourited one is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTvSeriesFavoriteEventBus(TvSeriesFavoriteEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        TvSeriesDetail detail = eventBus.getDetail();
        if (detail.isFavorite()) {
            adapter.addFirstItem(detail);
        } else {
            adapter.removeItem(detail);
        }
        adapter.notifyDataSetChanged();
        mBinding.layoutRecyclerView.checkList();
    }
}
