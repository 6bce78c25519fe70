// Stand-in for the maker's UI library: ViewHolder for rows of BaseRealmSearchAdapter.
package kmobile.library.base;

import androidx.fragment.app.Fragment;

public class BaseRealmSearchViewHolder<F extends Fragment, B, T> extends BaseViewHolder<F, B, T> {

    public BaseRealmSearchViewHolder(F fragment, B binding) {
        super(fragment, binding);
    }
}
