// Stand-in for the maker's UI library: RecyclerView adapter over a list of items, built for a
// fragment or an activity. The list methods do not notify; callers do.
package kmobile.library.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerView<F extends Fragment, VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected List<T> objects = new ArrayList<>();
    protected Context context;
    protected F fragment;
    protected FragmentActivity activity;

    public BaseRecyclerView(F fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
    }

    public BaseRecyclerView(FragmentActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void setObjects(List<T> objects) {
        this.objects = objects;
    }

    public List<T> getObjects() {
        return objects;
    }

    public void addItem(T item) {
        objects.add(item);
    }

    public void addItems(List<T> items) {
        objects.addAll(items);
    }

    public void clear() {
        objects.clear();
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }
}
