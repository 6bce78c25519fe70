/*
 * Handles the response to a favorites first-page request. It always hides the fragment's progress
 * bar. On a successful call with a body, it replaces the adapter's whole list with that page and
 * stores the page's next link for later paging. A failed call or a missing body leaves the old
 * list in place.
 */
package com.facebook.internal.hd.ui.fragments;

import android.view.View;

import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.response.ResponseMovieGroupDetail;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import retrofit2.Response;

class FavoriteLoadObserver extends BaseNetwork<BaseParam, Response, ResponseMovieGroupDetail>.SimpleObserver {

    final FavoriteMovieFragment fragment;

    FavoriteLoadObserver(FavoriteMovieFragment fragment, BaseNetwork<BaseParam, Response, ResponseMovieGroupDetail> task) {
        task.super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        Log.i("LOG >> onError >> result : " + e);
        // Hides the spinner that loadFavorites showed, so it does not stay up after a failed
        // request.
        fragment.mBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNext(Response result) {
        Log.i("LOG >> onNext >> result : " + result);
        if (!fragment.isAlive) return;
        fragment.mBinding.progressBar.setVisibility(View.GONE);

        if (result.isSuccessful()) {
            MovieGroupDetail data = getResponseObject().getResult();
            if (data != null) {
                // Resets the load-more state so paging starts over from this fresh first page.
                fragment.mBinding.layoutRecyclerView.resetStateLoadMore();

                fragment.nextPageUrl = data.getNext();

                fragment.adapter.clear();
                fragment.adapter.addItems(data.getData());
                fragment.adapter.notifyDataSetChanged();
                fragment.mBinding.layoutRecyclerView.checkList();
            }
        }
    }
}
