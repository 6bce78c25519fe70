/*
 * Handles the result of the detail request that DetailV5Fragment sends from loadDetail, both on
 * first load and on pull-to-refresh. It stops the refresh spinner on either outcome. Only a
 * successful response that carries a Movix replaces the fragment's item, caches it in Realm for a
 * later onCreate, and rebinds the screen.
 */
package com.facebook.internal.hd.ui.fragments;

import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.request.RequestDetail;
import com.facebook.internal.hd.network.response.ResponseDetailV5;
import com.facebook.internal.hd.network.task.TaskDetailV5;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.realm.RealmDAO;
import kmobile.library.utils.Log;

import retrofit2.Response;

class DetailObserver extends BaseNetwork<RequestDetail, Response, ResponseDetailV5>.SimpleObserver {

    DetailObserver(DetailV5Fragment movixFragment, TaskDetailV5 task) {
        task.super();
        this.detailFragment = movixFragment;
    }

    final DetailV5Fragment detailFragment;

    @Override
    public void onError(Throwable throwable) {
        Log.i("LOG >> onError >> result : " + throwable);
        // On error the screen keeps whatever it already shows, which is the passed item merged
        // with any cached fields.
        detailFragment.mBinding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNext(Response response) {
        Log.i("LOG >> onNext >> result : " + response);
        detailFragment.mBinding.swipeRefreshLayout.setRefreshing(false);
        if (response.isSuccessful()) {
            // The parsed body comes from getResponseObject on the base observer, not from the raw
            // Response passed in.
            ResponseDetailV5 responseObject = getResponseObject();
            if (responseObject != null) {
                if (responseObject.getResult() != null) {
                    Movix movix = responseObject.getResult();
                    if (movix != null) {
                        detailFragment.movix = movix;
                        // Saving here lets onCreate copy country, runtime, votes, rating, genres
                        // and content from Realm the next time this title opens, before any
                        // request returns. The DAO is closed right after the write.
                        RealmDAO<MovixSearchRealm> searchRealms = new RealmDAO<>(MovixSearchRealm.class);
                        searchRealms.saveOrUpdate(new MovixSearchRealm(detailFragment.movix));
                        searchRealms.close();

                        // The order matters. Fields are bound first, then loadTmdbMovie ends by
                        // building the backdrop pager from the new featured image, so each
                        // successful refresh rebuilds the pager.
                        detailFragment.bindMovieDetails();
                        detailFragment.loadTmdbMovie();
                        detailFragment.mBinding.related.setup(detailFragment, detailFragment.movix);
                    }
                }
            }
        }
    }
}
