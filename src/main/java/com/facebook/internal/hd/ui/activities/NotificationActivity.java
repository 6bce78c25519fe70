/*
 * Hosts a NotificationFragment and can open one movie's Detail screen above it. start copies every
 * extra of the calling Activity's Intent, so a Movix carried as "EXTRA_NOTIFICATION" reaches
 * onCreate. onCreate adds the fragment and launches Detail on the first creation. A bottom banner
 * comes from the ad-place Config, and the screen is logged as "Notification".
 */
package com.facebook.internal.hd.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.fragments.NotificationFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleBinding;

import kmobile.library.base.BaseEventBusActivity;
import kmobile.library.firebase.FirebaseAnalyticsUtil;

public class NotificationActivity extends BaseEventBusActivity<ActivitySingleBinding> {

    static void start(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        // The context must be an Activity, or this cast throws ClassCastException; all of the
        // caller's Intent extras are copied, not only the notification one.
        intent.putExtras(((Activity) context).getIntent());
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

        // The fragment is added only without saved state; a recreation restores it.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentFragment, NotificationFragment.newInstance(), "");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }

        // Whenever the extra is present, Detail opens on top of the list, on the first creation
        // only: a recreation keeps the screens it had.
        Movix movix = (Movix) getIntent().getSerializableExtra("EXTRA_NOTIFICATION");

        if (movix != null && savedInstanceState == null) {
            ActivityHelper.openDetail(this, movix);
        }
    }

    @Override
    public void loadAds() {
        // Ad placement settings from the ad-place Config drive the bottom banner from the
        // activity_single binding.
        Config config = Config.getAdPlacesInstance();
        AdPlaceBilling.loadBottomAd(this, binding.adBannerViewBottom, config);
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "Notification");
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_single;
    }
}
