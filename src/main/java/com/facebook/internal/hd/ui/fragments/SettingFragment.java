/*
 * Hosts a settings screen whose content lives in a child fragment. Its own toolbar, UI, ad and
 * logging hooks do nothing. On each resume it looks up the child in childSettingFragment and asks
 * it to rebuild.
 */
package com.facebook.internal.hd.ui.fragments;

import androidx.fragment.app.Fragment;

import com.facebook.internal.hd.base.BaseFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentSettingBinding;

public class SettingFragment extends BaseFragment<FragmentSettingBinding> {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void logScreenView() {
    }

    @Override
    public void setupUI() {
    }

    @Override
    public void loadAds() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.childSettingFragment);
        // instanceof also rejects null, so nothing runs when no child is attached or the child is
        // of another type.
        if (fragment instanceof ChildSettingFragment) {
            ((ChildSettingFragment) fragment).buildUI();
        }
    }
}
