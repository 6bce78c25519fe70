/*
 * Hosts DetailAnimeFragment for one TvSeriesDetail, which start passes under the "TvSeriesDetail"
 * extra. The fragment is created only on the first creation; after a restore, the fragment
 * manager's restored instance stays in place. The activity loads no ads of its own and logs the
 * screen as "Detail". When a result comes back for REQUEST_CODE, it asks the interstitial
 * controller to show an ad.
 */
package com.facebook.tv.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.base.BasePlayerActivity;
import com.facebook.tv.network.model.TvSeriesDetail;
import com.facebook.tv.ui.fragments.DetailAnimeFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleNoAdBinding;

import kmobile.library.eventbus.TargetMessageClickEventBus;
import kmobile.library.firebase.FirebaseAnalyticsUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailAnimeActivity extends BasePlayerActivity<ActivitySingleNoAdBinding> {
    /**
     * Whoever launches for a result must use this request code, or onActivityResult will not
     * trigger the interstitial.
     */
    public static final int REQUEST_CODE = 1;

    public static void start(Context context, TvSeriesDetail movie) {
        Intent intent = new Intent(context, DetailAnimeActivity.class);
        // The key must match the one read back with getSerializableExtra in onCreate, and
        // TvSeriesDetail must be Serializable for this overload.
        intent.putExtra("TvSeriesDetail", movie);
        // NEW_TASK lets callers start this screen from a non-activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void loadAds() {
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "Detail");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers an activity that has no interstitial controller; any other request
        // code only reaches the base handling.
        if (requestCode == REQUEST_CODE && null != getInterstitialController()) {
            getInterstitialController().showAd();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_single_no_ad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Stored in the inherited currentFragment field as well as placed in the container, so
            // the base class can refer to the hosted fragment.
            currentFragment = DetailAnimeFragment.newInstance((TvSeriesDetail) getIntent().getSerializableExtra("TvSeriesDetail"));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.contentFragment, currentFragment, "");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetMessageClickEventBus(TargetMessageClickEventBus eventBus) {
        superOnTargetMessageClickEventBus(eventBus);
    }

}
