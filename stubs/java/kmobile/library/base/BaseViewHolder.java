// Stand-in for the maker's UI library: ViewHolder over a binding, for a fragment or an activity;
// bind() keeps the last bound item.
package kmobile.library.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<F extends Fragment, B, T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected B mBinding;
    protected F fragment;
    protected T item;

    public BaseViewHolder(F fragment, B binding) {
        super(BindingUtil.getRoot(binding));
        this.fragment = fragment;
        this.mBinding = binding;
        this.mContext = fragment.getContext();
    }

    public BaseViewHolder(FragmentActivity activity, B binding) {
        super(BindingUtil.getRoot(binding));
        this.mBinding = binding;
        this.mContext = activity;
    }

    public void bind(T item) {
        this.item = item;
    }
}
