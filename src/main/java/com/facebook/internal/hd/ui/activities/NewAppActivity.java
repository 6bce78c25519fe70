/*
 * Hosts a NewAppFragment in the contentFragment container on first creation and reads no launch
 * extras. loadAds fills the bottom banner from the ad-place Config, and the screen view is logged
 * under "Other app".
 */
package com.facebook.internal.hd.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.fragments.NewAppFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleBinding;

import kmobile.library.base.BaseEventBusActivity;
import kmobile.library.firebase.FirebaseAnalyticsUtil;

public class NewAppActivity extends BaseEventBusActivity<ActivitySingleBinding> {

    /**
     * NEW_TASK lets a non-Activity Context start it, and NO_ANIMATION skips the transition.
     */
    static void start(Context context) {
        Intent intent = new Intent(context, NewAppActivity.class);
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

        // Only when there is no saved state; on recreation the FragmentManager brings back the
        // existing NewAppFragment.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentFragment, NewAppFragment.newInstance(), "");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }
    }

    @Override
    public void loadAds() {
        // adBannerViewBottom comes from the activity_single layout's binding, so loadAds depends
        // on layoutId returning that layout.
        Config config = Config.getAdPlacesInstance();
        AdPlaceBilling.loadBottomAd(this, binding.adBannerViewBottom, config);
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "Other app");
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_single;
    }
}
