/*
 * Runs a movie query in a SearchFragment. start stores a QueryMovix under the "QueryMovix" extra,
 * and onCreate reads it back on first creation to build the fragment in contentFragment. loadAds
 * fills a bottom banner from the ad-place Config, and the screen view is logged as "More".
 */
package com.facebook.internal.hd.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.dao.model.QueryMovix;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.fragments.SearchFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleBinding;

import kmobile.library.base.BaseEventBusActivity;
import kmobile.library.firebase.FirebaseAnalyticsUtil;

public class MoreActivity extends BaseEventBusActivity<ActivitySingleBinding> {

    /**
     * onCreate passes this extra to SearchFragment.newInstance without a null check, so callers
     * must supply one.
     */
    static void start(Context context, @NonNull QueryMovix queryMovix) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("QueryMovix", queryMovix);
        context.startActivity(intent);
    }

    /**
     * Khi activity bắt đầu khởi tạo
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped on recreation, where the FragmentManager restores the fragment and its state.
        if (savedInstanceState == null) {
            QueryMovix queryMovix = (QueryMovix) getIntent().getSerializableExtra("QueryMovix");

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentFragment, SearchFragment.newInstance(queryMovix), "");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }
    }

    @Override
    public void loadAds() {
        // Banner placement settings come from the ad-place Config, not Config.getInstance.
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
