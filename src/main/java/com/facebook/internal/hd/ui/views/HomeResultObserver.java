/*
 * Fetches the home screen's movie groups and shows them as blocks in a RecyclerBlockMoviesView.
 * When a response arrives, onReceiveResult saves a non-empty result as JSON under the given key,
 * which is the cache that RecyclerBlockMoviesView.setup reads back when offline. onNext then makes
 * the container visible and adds one RecyclerMoviesView per group. Errors are only logged, so the
 * container stays hidden.
 */
package com.facebook.internal.hd.ui.views;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.request.RequestHome;
import com.facebook.internal.hd.network.response.ResponseHome;
import com.facebook.internal.hd.network.task.TaskHome;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.FileManager;
import kmobile.library.utils.Log;

import retrofit2.Response;

/**
 * Inner observer of BaseNetwork, tied to one TaskHome; it holds the target container, the owning
 * fragment and the cache key.
 */
class HomeResultObserver extends BaseNetwork<RequestHome, Response, ResponseHome>.SimpleObserver {
    final RecyclerBlockMoviesView recyclerView;
    final BaseFragment fragment;
    final String key;

    HomeResultObserver(RecyclerBlockMoviesView recyclerView, TaskHome taskHome, BaseFragment fragment, String key) {
        // Qualified superclass call that makes the given TaskHome the enclosing instance of this
        // inner observer, so getResponseObject refers to that task's response.
        taskHome.super();
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onReceiveResult(@NonNull RequestHome request, @NonNull Response response) throws Exception {
        // The base handling runs first, and getResponseObject is read only after it.
        super.onReceiveResult(request, response);
        ResponseHome responseObject = getResponseObject();
        // Cache a non-empty result for offline use
        if (response.isSuccessful() && responseObject != null
                && responseObject.getResult() != null && responseObject.getResult().size() > 0) {
            // The key is both the cache file name and the TaskHome key, so the offline path in
            // setup reads exactly what was written here. An empty or missing result writes nothing
            // and leaves any earlier cache as it was.
            FileManager.writeTextToFileInContext(fragment.getContext(), key, responseObject.toJson());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("LOG >> onError >> result : " + e);
    }

    @Override
    public void onNext(Response result) {
        Log.i("LOG >> onNext >> result : " + result);
        // A failed response or a missing body adds no blocks, and the container keeps whatever
        // visibility it already had.
        if (result.isSuccessful() && getResponseObject() != null) {
            ResponseHome responseHome = getResponseObject();
            if (responseHome.getResult() != null && responseHome.getResult().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                for (MovieGroupDetail detail : responseHome.getResult()) {
                    Log.i(detail.getLabel());
                    RecyclerMoviesView recyclerMoviesView = new RecyclerMoviesView(fragment.getContext());
                    recyclerView.addView(recyclerMoviesView);
                    // Each block is tagged with its group key, which lets addItemByKey and
                    // removeItemByKey find it later; the tag is set before showBlock runs.
                    recyclerMoviesView.setTag(detail.getKey());
                    recyclerMoviesView.showBlock(fragment, detail);
                }
            }
        }
    }
}
