/*
 * Gives playback fragments a progress dialog made in onCreate, an ad-click dialog that other
 * classes may set, and typed access to the host activity. dialogProgress is null until onCreate,
 * and dialogClickAd is never assigned here, so users must check both.
 */
package com.facebook.internal.hd.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import kmobile.library.dialog.DialogClickAdV2;
import kmobile.library.dialog.DialogProgress;

/**
 * Base of the fragments that start playback or downloads. The progress dialog and the ad-click
 * dialog are public because the helpers and result observers of other classes use them.
 */
public abstract class BasePlayerFragment<B> extends BaseFragment<B> {

    public DialogProgress dialogProgress;
    @Nullable
    public DialogClickAdV2 dialogClickAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogProgress = new DialogProgress(requireContext(), true, null);
    }

    /**
     * Brings the screen back to its top, e.g. after a player was opened.
     */
    public abstract void scrollToTop();

    public FragmentActivity getBaseActivity() {
        return requireActivity();
    }

    /**
     * The cast throws ClassCastException when the host is not an AppCompatActivity, and
     * requireActivity throws when the fragment is detached.
     */
    public AppCompatActivity getBaseFragmentActivity() {
        return (AppCompatActivity) requireActivity();
    }
}
