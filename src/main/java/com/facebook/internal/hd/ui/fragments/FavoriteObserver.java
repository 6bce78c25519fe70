/*
 * Receives the result of the favorite toggle sent by DetailV5Fragment.checkAddOrDeleteFavorite.
 * While the fragment is alive it closes the progress dialog on either outcome. Only a successful
 * response whose body reports a true result flips the local flag, stores the item back into the
 * fragment arguments, refreshes the action buttons through the callback and posts the change on
 * EventBus.
 */
package com.facebook.internal.hd.ui.fragments;

import com.facebook.internal.hd.eventbus.MovieFavoriteEventBus;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.response.ResponseMovieAddFavorite;
import com.facebook.internal.hd.network.task.TaskMovieAddFavorite;
import com.facebook.internal.hd.ui.views.MovixDetailActionButtonsV5View;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

class FavoriteObserver extends BaseNetwork<BaseParam, Response, ResponseMovieAddFavorite>.SimpleObserver {
    final DetailV5Fragment detailFragment;
    final MovixDetailActionButtonsV5View.Callback callback;

    FavoriteObserver(DetailV5Fragment movixFragment, TaskMovieAddFavorite task, MovixDetailActionButtonsV5View.Callback callback) {
        task.super();
        this.detailFragment = movixFragment;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable throwable) {
        Log.i("LOG >> onError >> result : " + throwable);
        // The isAlive guard keeps a late result from touching the dialog of a finished screen.
        if (detailFragment.isAlive) {
            detailFragment.dialogProgress.dismiss();
        }
    }

    @Override
    public void onNext(Response response) {
        Log.i("LOG >> onNext >> result : " + response);
        if (detailFragment.isAlive) {
            detailFragment.dialogProgress.dismiss();
            if (response.isSuccessful()) {
                ResponseMovieAddFavorite body = getResponseObject();
                if (body != null && body.isResult()) {
                    // The flag is flipped locally rather than read from the response, matching the
                    // negated value that checkAddOrDeleteFavorite sent.
                    detailFragment.movix.setFavorite(!detailFragment.movix.isFavorite());
                    // Writing it back under EXTRA_Movix means a fragment recreated from its
                    // arguments keeps the new state.
                    detailFragment.getArguments().putSerializable("EXTRA_Movix", detailFragment.movix);
                    callback.updateButton(detailFragment.movix);
                    EventBus.getDefault().post(new MovieFavoriteEventBus(detailFragment.movix));
                }
            }
        }
    }
}
