/*
 * Holds a vertical stack of movie blocks for the home screen and keeps it hidden until there is
 * content. When online, setup starts a TaskHome request whose HomeResultObserver adds one tagged
 * block per group and caches the response under the key. When offline, setup rebuilds the blocks
 * from that cached JSON instead. addItemByKey and removeItemByKey then reach into the blocks by
 * their tag to insert or drop a single movie.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.constant.ListLayoutManager;
import com.facebook.internal.hd.constant.SearchType;
import com.facebook.internal.hd.dao.realm.tabledef.TableMovix;
import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.response.ResponseHome;
import com.facebook.internal.hd.network.task.TaskHome;
import com.google.gson.Gson;

import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.FileManager;
import kmobile.library.utils.Log;

public class RecyclerBlockMoviesView extends LinearLayout implements SearchType, ListLayoutManager, TableMovix {
    public RecyclerBlockMoviesView(@NonNull Context context) {
        super(context);
        setupLayout();
    }

    private void setupLayout() {
        // Hidden from the start so an empty container takes no space. In the layout editor it
        // stays visible so it can be previewed.
        if (!isInEditMode()) {
            setVisibility(GONE);
        }
        setOrientation(VERTICAL);
    }

    /**
     * Every child whose tag equals the key gets the movie added at the front, so duplicate keys
     * affect each matching block. Blocks built from the cache carry no tag, so they are never
     * matched.
     */
    public void addItemByKey(String key, Movix movix) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof RecyclerMoviesView && view.getTag() != null && view.getTag().toString().equals(key)) {
                ((RecyclerMoviesView) view).addFirstItem(movix);
            }
        }
    }

    /**
     * Removes the movie from each block whose tag matches the key. Untagged children and children
     * of other types are passed over.
     */
    public void removeItemByKey(String key, Movix movix) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof RecyclerMoviesView && view.getTag() != null && view.getTag().toString().equals(key)) {
                ((RecyclerMoviesView) view).removeItem(movix);
            }
        }
    }

    public void setup(BaseFragment fragment, String key) {
        // Clears earlier blocks so a repeated setup does not stack a second set.
        this.removeAllViews();
        if (!ApplicationUtil.isOnline()) {
            // Offline: rebuild the blocks from the cached home response
            try {
                Log.i("Trying load cache data");
                // Reads the JSON that HomeResultObserver wrote under the same key. A missing file,
                // bad JSON or empty result ends in the catch or the size check, and the view stays
                // hidden.
                String stringJsonHome = FileManager.readTextFileInContext(fragment.getContext(), key);
                ResponseHome responseHome = new Gson().fromJson(stringJsonHome, ResponseHome.class);
                if (responseHome != null && responseHome.getResult() != null && responseHome.getResult().size() > 0) {
                    for (MovieGroupDetail detail : responseHome.getResult()) {
                        RecyclerMoviesView recyclerMoviesView = new RecyclerMoviesView(fragment.getContext());
                        addView(recyclerMoviesView);
                        recyclerMoviesView.showBlock(fragment, detail);
                    }
                    setVisibility(VISIBLE);
                }
            } catch (Throwable e) {
                Log.e(e);
            }
            // The offline branch never falls through to a network request.
            return;
        }
        TaskHome taskHome = new TaskHome(key);
        // The subscription is added to the fragment's CompositeDisposable. Blocks and visibility
        // then change only when the observer receives a successful, non-empty result.
        fragment.getCompositeDisposable().add(taskHome.start(new HomeResultObserver(this, taskHome, fragment, key)));
    }

    public void onDestroy() {
    }

    public RecyclerBlockMoviesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLayout();
    }

    public RecyclerBlockMoviesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout();
    }
}
