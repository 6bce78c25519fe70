/*
 * Shows the user's favorite movies in a paged list that can be refreshed by swiping. loadFavorites
 * fetches the first page through firstPageTask and FavoriteLoadObserver, which replaces the list.
 * Scrolling near the end calls loadMoreFavorites, which follows the stored next link through
 * nextPageTask and FavoriteLoadMoreObserver, which appends to the list. Both observers write the
 * package-private adapter and nextPageUrl, so setupUI must create the adapter before the first
 * load. Favorite events on EventBus add or remove single items in place, without a reload.
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.eventbus.MovieFavoriteEventBus;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.internal.hd.network.response.ResponseMovieGroupDetail;
import com.facebook.internal.hd.network.task.TaskMovieGetFavorite;
import com.facebook.internal.hd.network.task.TaskMovieNextFavorite;
import com.facebook.internal.hd.ui.adapter.MovixAdapter;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentAnimeFavoriteBinding;

import java.util.ArrayList;

import kmobile.library.network.task.BaseTask;
import kmobile.library.ui.helper.RecyclerViewHelper;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class FavoriteMovieFragment extends BaseFragment<FragmentAnimeFavoriteBinding> {

    public static FavoriteMovieFragment newInstance() {
        return new FavoriteMovieFragment();
    }

    /**
     * Created in setupUI; the observers and the favorite event handler write to it directly.
     */
    MovixAdapter adapter = null;
    /**
     * Set from each response's next link. A null or empty value makes loadMoreFavorites do
     * nothing, and loadFavorites resets it to null until a first page arrives.
     */
    String nextPageUrl = null;

    /** The screen's title. RecentWatchMovieFragment shows the watch history in this same list. */
    protected int titleRes() {
        return R.string.my_favorites;
    }

    /** The call for the list's first page. */
    protected BaseTask<BaseParam, Response, ResponseMovieGroupDetail> firstPageTask() {
        return new TaskMovieGetFavorite();
    }

    /** The call for the page behind this link. */
    protected BaseTask<BaseParam, Response, ResponseMovieGroupDetail> nextPageTask(RequestMovieNextPage next) {
        return new TaskMovieNextFavorite(next);
    }

    @Override
    public void logScreenView() {
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public void setupUI() {
        mBinding.title.setText(titleRes());
        mBinding.btnBack.setOnClickListener(this::onBackClick);

        //region RecyclerViewHelper
        mBinding.layoutRecyclerView.setupUI(3, new RecyclerViewHelper.Callback() {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                super.onLoadMore(page, totalItemsCount, view);
                Log.i("page : " + page + "   totalItemsCount : " + totalItemsCount);
                // The page number is only logged; paging follows nextPageUrl instead.
                loadMoreFavorites();
            }

            @Override
            public void onRefresh() {
                // Swipe-to-refresh reloads from the first page, replacing the whole list.
                loadFavorites();
            }
        });
        mBinding.layoutRecyclerView.enableSwipeRefresh(true);
        //endregion

        //region MovixAdapter
        adapter = new MovixAdapter(this, R.layout.item_movix_small, new ArrayList<>());
        mBinding.layoutRecyclerView.setAdapter(adapter);
        //endregion

        loadFavorites();
    }

    @Override
    public void loadAds() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_favorite;
    }

    private void onBackClick(View view) {
        getLifecycleActivity().finish();
    }

    //region Task
    private void loadFavorites() {

        // Disposes any first-page or next-page request still running, so a stale response cannot
        // write into the list after this reload starts. The old next link goes too, so no next
        // page is asked for until this first page has come.
        getCompositeDisposable().clear();
        nextPageUrl = null;

        BaseTask<BaseParam, Response, ResponseMovieGroupDetail> task = firstPageTask();
        // The swipe indicator is dropped because the progress bar shows the reload instead.
        mBinding.layoutRecyclerView.setRefreshing(false);
        mBinding.progressBar.setVisibility(View.VISIBLE);

        getCompositeDisposable().clear();
        // The subscription is kept in the composite so a later reload or next-page request can
        // dispose of it.
        getCompositeDisposable().add(task.start(new FavoriteLoadObserver(this, task)));
    }

    private void loadMoreFavorites() {
        // There is nothing to fetch while no next link is stored, for example while a first page
        // is still loading.
        if (TextUtils.isEmpty(nextPageUrl)) return;
        Log.i("loadMore : " + nextPageUrl);

        RequestMovieNextPage requestMovieNextPage = new RequestMovieNextPage(nextPageUrl);
        BaseTask<BaseParam, Response, ResponseMovieGroupDetail> taskNextLoadPage = nextPageTask(requestMovieNextPage);

        // Disposes of an earlier next-page request still in flight. nextPageUrl changes only when
        // a response comes, so two onLoadMore calls before that would both ask for the same link;
        // without this, the page could be appended twice.
        getCompositeDisposable().clear();
        getCompositeDisposable().add(taskNextLoadPage.start(new FavoriteLoadMoreObserver(this, taskNextLoadPage)));
    }
    //endregion

    //region EventBus
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers itself here and unregisters in onDestroy, so favorite events
        // arrive for its whole life. Registering twice would make EventBus throw.
        setEnabledDefaultSubscribeEventBus(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovieFavoriteEventBus(MovieFavoriteEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);

        Movix movix = eventBus.getMovix();
        // A newly favorited movie goes to the top of the list; an unfavorited one is taken out.
        if (movix.isFavorite()) {
            adapter.addFirstItem(movix);
        } else {
            adapter.removeItem(movix);
        }
        adapter.notifyDataSetChanged();
        mBinding.layoutRecyclerView.checkList();

        Log.i("Count item : " + adapter.getItemCount());
    }
    //endregion
}
