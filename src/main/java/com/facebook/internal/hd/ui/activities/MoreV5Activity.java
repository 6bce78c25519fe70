/*
 * Hosts a SearchV5Fragment in contentFragment, either plain or built from a MovieGroupDetail. The
 * two starters differ only in whether they set the "MovieGroupDetail" extra. On first creation,
 * onCreate picks the fragment factory by whether that extra is present. loadAds fills the bottom
 * banner from the ad-place Config, and the screen view is logged as "More".
 */
package com.facebook.internal.hd.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.ui.fragments.SearchV5Fragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleBinding;

import kmobile.library.base.BaseEventBusActivity;
import kmobile.library.firebase.FirebaseAnalyticsUtil;

public class MoreV5Activity extends BaseEventBusActivity<ActivitySingleBinding> {

    static void start(Context context) {
        Intent intent = new Intent(context, MoreV5Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * params must not be null: a missing extra is what selects the plain fragment in onCreate.
     */
    static void startWithDetail(Context context, @NonNull MovieGroupDetail params) {
        Intent intent = new Intent(context, MoreV5Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("MovieGroupDetail", params);
        context.startActivity(intent);
    }

    /**
     * Khi activity bắt đầu khởi tạo
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First creation only; a recreated activity gets its fragment back from the
        // FragmentManager.
        if (savedInstanceState == null) {
            // Null when launched through start. For example, startWithDetail(ctx, group) leads to
            // newInstance(group), while start(ctx) leads to newInstance().
            MovieGroupDetail params = (MovieGroupDetail) getIntent().getSerializableExtra("MovieGroupDetail");

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentFragment, params == null ? SearchV5Fragment.newInstance() :
                    SearchV5Fragment.newInstance(params), "");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }
    }

    @Override
    public void loadAds() {
        // The banner settings come from the ad-place Config, and the bottom banner view comes from
        // the activity_single binding.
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
