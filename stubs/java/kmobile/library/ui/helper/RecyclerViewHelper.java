// Stand-in for the maker's UI library: list view with pull to refresh, load more by page on
// scrolling near the end, and an empty-list text.
package kmobile.library.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kmobile.library.R;

public class RecyclerViewHelper extends FrameLayout {

    /**
     * Load more fires when fewer than this many items are left below the last visible one.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private int page;
    private int previousTotal;
    private boolean loading = true;

    public RecyclerViewHelper(Context context) {
        this(context, null);
    }

    public RecyclerViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView);
        addView(swipeRefreshLayout);
        emptyView = new TextView(context);
        emptyView.setText(R.string.kmobile_empty_list);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    /**
     * Grid with spanCount columns.
     */
    public void setupUI(int spanCount, @Nullable Callback callback) {
        setupUI(new GridLayoutManager(getContext(), spanCount), callback);
    }

    /**
     * Linear list, horizontal or vertical.
     */
    public void setupUI(boolean horizontal, @Nullable Callback callback) {
        setupUI(new LinearLayoutManager(getContext(), horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false), callback);
    }

    private void setupUI(LinearLayoutManager layoutManager, @Nullable Callback callback) {
        recyclerView.setLayoutManager(layoutManager);
        if (callback == null) {
            return;
        }
        swipeRefreshLayout.setOnRefreshListener(callback::onRefresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int total = layoutManager.getItemCount();
                if (loading && total > previousTotal) {
                    loading = false;
                    previousTotal = total;
                }
                if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD > total) {
                    page++;
                    loading = true;
                    callback.onLoadMore(page, total, view);
                }
            }
        });
    }

    public void enableSwipeRefresh(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the empty text when the adapter has no items.
     */
    public void checkList() {
        emptyView.setVisibility(recyclerView.getAdapter().getItemCount() == 0 ? VISIBLE : GONE);
    }

    /**
     * Restarts paging: the next data set counts as page 0.
     */
    public void resetStateLoadMore() {
        page = 0;
        previousTotal = 0;
        loading = true;
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public static class Callback {

        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        }

        public void onRefresh() {
        }
    }
}
