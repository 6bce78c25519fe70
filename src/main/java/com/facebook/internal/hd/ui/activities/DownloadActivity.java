/*
 * Hosts the download screen. start launches it with no extras, and onCreate puts a new
 * DownloadFragment into the contentFragment container on the first creation only. It uses the
 * ad-free single-fragment layout and logs its screen view as "Downloading".
 */
package com.facebook.internal.hd.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.base.BasePlayerActivity;
import com.facebook.internal.hd.ui.fragments.DownloadFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleNoAdBinding;

import kmobile.library.firebase.FirebaseAnalyticsUtil;

public class DownloadActivity extends BasePlayerActivity<ActivitySingleNoAdBinding> {

    static void start(Context context) {
        Intent intent = new Intent(context, DownloadActivity.class);
        // NEW_TASK lets a non-Activity Context launch it, and NO_ANIMATION drops the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Khi activity bắt đầu khởi tạo
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped on recreation, when the FragmentManager restores the existing fragment instead
        // of a fresh one being swapped in.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentFragment, DownloadFragment.newInstance(), "");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "Downloading");
    }

    @Override
    public void loadAds() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_single_no_ad;
    }
}
