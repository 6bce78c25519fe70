/*
 * Shows a list of other apps under a "more apps" title, filled from the new-app data in the Config
 * singleton.
 */
package com.facebook.internal.hd.ui.fragments;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Config;
import com.studio.movies.debug.databinding.FragmentNewAppBinding;

import kmobile.library.R;

public class NewAppFragment extends BaseFragment<FragmentNewAppBinding> {

    public static NewAppFragment newInstance() {
        return new NewAppFragment();
    }

    @Override
    protected int layoutId() {
        return com.flex.hd.movies2021.R.layout.fragment_new_app;
    }

    @Override
    protected void initToolbar() {
        mBinding.appBar.getBinding().title.setText(R.string.menu_moreApps);
    }

    @Override
    public void setupUI() {
        Config config = Config.getInstance();
        // When Config.getInstance() returns null, the list view is left without data.
        if (config != null) {
            mBinding.newAppView.setupUI(getLifecycleActivity(), config.getNewApps());
        }
    }

    @Override
    public void loadAds() {

    }

    @Override
    public void logScreenView() {

    }
}
