/*
 * Opens the free search screen. It uses the same SearchAnimeFragment as MoreAnimeActivity, but
 * built through the no-argument newInstance, so no TvSeriesGroupDetail is passed in. A bottom
 * banner is loaded through AdPlaceBilling, and the screen is logged as "More".
 */
package com.facebook.tv.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.tv.ui.fragments.SearchAnimeFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleBinding;

import kmobile.library.base.BaseEventBusActivity;
import kmobile.library.firebase.FirebaseAnalyticsUtil;

public class SearchAnimeActivity extends BaseEventBusActivity<ActivitySingleBinding> {

    /**
     * Public, unlike the other launchers here; ActivityHelperAnime.openSearchAnimeActivity calls
     * it and logs its own event afterwards.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchAnimeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void loadAds() {
        AdPlaceBilling.loadBottomAd(this, binding.adBannerViewBottom, Config.getAdPlacesInstance());
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "More");
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_single;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a restored activity keeps its existing fragment and search
        // state instead of getting a new one.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.contentFragment, SearchAnimeFragment.newInstance(), "");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
        }
    }

}
