/*
 * Hosts a FavoriteMovieFragment in the contentFragment container, under a bottom banner that
 * loadAds fills from the ad-place Config. It takes no launch extras, and its screen view is logged
 * under the name "More".
 */
package com.facebook.internal.hd.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.fragments.FavoriteMovieFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleBinding;

import kmobile.library.base.BaseEventBusActivity;
import kmobile.library.firebase.FirebaseAnalyticsUtil;

public class FavoriteMovieActivity extends BaseEventBusActivity<ActivitySingleBinding> {

    static void start(Context context) {
        Intent intent = new Intent(context, FavoriteMovieActivity.class);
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

        // First creation only; a recreated activity gets its fragment back from the
        // FragmentManager, with its state.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentFragment, FavoriteMovieFragment.newInstance(), "");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }
    }

    @Override
    public void loadAds() {
        // Ad placement settings come from Config.getAdPlacesInstance, not Config.getInstance, and
        // are handed with the bottom banner view to AdPlaceBilling.
        Config config = Config.getAdPlacesInstance();
        AdPlaceBilling.loadBottomAd(this, binding.adBannerViewBottom, config);
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "More");
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_single;
    }
}
