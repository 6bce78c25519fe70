/*
 * Shows a filtered result list. start packs a TvSeriesGroupDetail, whose title and TvSeriesFilter
 * come from ActivityHelperAnime's click handlers, into the "TvSeriesGroupDetail" extra. onCreate
 * hands that detail to SearchAnimeFragment.newInstance. A bottom banner is loaded through
 * AdPlaceBilling, and the screen is logged as "More".
 */
package com.facebook.tv.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.ui.fragments.SearchAnimeFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleBinding;

import kmobile.library.base.BaseEventBusActivity;
import kmobile.library.firebase.FirebaseAnalyticsUtil;

public class MoreAnimeActivity extends BaseEventBusActivity<ActivitySingleBinding> {

    /**
     * Package-private, reached through ActivityHelperAnime.moreMovies; NEW_TASK is set because
     * callers may pass any Context.
     */
    static void start(Context context, @NonNull TvSeriesGroupDetail groupDetail) {
        Intent intent = new Intent(context, MoreAnimeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The key must match the one read back in onCreate, and the detail must be Serializable
        // for this overload.
        intent.putExtra("TvSeriesGroupDetail", groupDetail);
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
        if (savedInstanceState == null) {
            // The extra is read only on first creation; on restore, the fragment manager keeps the
            // fragment already built with this detail.
            TvSeriesGroupDetail detail = (TvSeriesGroupDetail) getIntent().getSerializableExtra("TvSeriesGroupDetail");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.contentFragment, SearchAnimeFragment.newInstance(detail), "");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
        }
    }

}
