// Stand-in for the maker's UI library: empty footer row; nothing is bound.
package kmobile.library.ui.adapter.holder;

import androidx.fragment.app.Fragment;

import kmobile.library.base.BaseViewHolder;
import kmobile.library.databinding.ItemFooterEmptyBinding;

public class FooterEmptyHolder extends BaseViewHolder<Fragment, ItemFooterEmptyBinding, Object> {

    public FooterEmptyHolder(Fragment fragment, ItemFooterEmptyBinding binding) {
        super(fragment, binding);
    }
}
