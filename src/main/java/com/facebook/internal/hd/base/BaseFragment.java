/*
 * Adds a toolbar to the library's fragment base. initDefaultToolbar must run once the view exists,
 * since requireView throws before that, and before setTitle, which otherwise hits a null toolbar.
 */
package com.facebook.internal.hd.base;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.flex.hd.movies2021.R;

/**
 * Base of the app's fragments: the library base (typed mBinding, setup hooks, EventBus) plus the
 * layout's own toolbar.
 */
public abstract class BaseFragment<B> extends kmobile.library.base.BaseFragment<B> {

    private Toolbar toolbar;

    /**
     * Takes the layout's @id/toolbar as this screen's toolbar.
     */
    protected void initDefaultToolbar() {
        toolbar = requireView().findViewById(R.id.toolbar);
    }

    protected void setTitle(@StringRes int titleRes) {
        toolbar.setTitle(titleRes);
    }
}
