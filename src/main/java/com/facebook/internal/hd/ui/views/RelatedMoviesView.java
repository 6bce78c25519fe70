/*
 * setup clears the view and starts a related-movies request for one movie. When the answer has
 * groups, it adds one RecyclerMoviesView per group in the server's order, each filled by
 * showBlock. The request's Disposable goes to the fragment's composite, so the fragment controls
 * its lifetime.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.request.RequestDetail;
import com.facebook.internal.hd.network.response.ResponseRelated;
import com.facebook.internal.hd.network.task.TaskRelated;

import retrofit2.Response;

/**
 * The detail screen's related lists: the groups the server relates to a movie, one row each.
 */
public class RelatedMoviesView extends LinearLayout {

    public RelatedMoviesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stacks the rows one under another.
        setOrientation(VERTICAL);
    }

    /**
     * Drops the rows of an earlier load, then asks the server for the groups related to movix.
     */
    public void setup(BaseFragment fragment, Movix movix) {
        // Without this, calling setup for another movie would stack its rows under the old ones.
        removeAllViews();
        TaskRelated task = new TaskRelated(new RequestDetail(movix));
        // Only onNext is overridden here; nothing in this view acts on an error.
        fragment.getCompositeDisposable().add(task.start(task.new SimpleObserver() {
            @Override
            public void onNext(Response response) {
                ResponseRelated related = getResponseObject();
                // All three must hold, otherwise no row is added and the view stays empty.
                if (response.isSuccessful() && related != null && related.getResult() != null) {
                    for (MovieGroupDetail group : related.getResult()) {
                        RecyclerMoviesView recyclerMoviesView = new RecyclerMoviesView(getContext());
                        // Added before it is filled; a group with no movies then hides itself
                        // through showBlock.
                        addView(recyclerMoviesView);
                        recyclerMoviesView.showBlock(fragment, group);
                    }
                }
            }
        }));
    }
}
