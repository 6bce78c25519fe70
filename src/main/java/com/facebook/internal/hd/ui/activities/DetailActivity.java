/*
 * Hosts one movie's detail screen. start packs a Movix into the launch Intent, and onCreate
 * unpacks it on first creation, builds a DetailV5Fragment in the contentFragment container and
 * keeps it as currentFragment. Returning from a request made with REQUEST_CODE shows an
 * interstitial. Target-message clicks from the event bus are passed to the base handler.
 */
package com.facebook.internal.hd.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.base.BasePlayerActivity;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.fragments.DetailV5Fragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleNoAdBinding;

import kmobile.library.eventbus.TargetMessageClickEventBus;
import kmobile.library.firebase.FirebaseAnalyticsUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailActivity extends BasePlayerActivity<ActivitySingleNoAdBinding> {
    /**
     * Request code that onActivityResult checks; a result for any other code skips the
     * interstitial.
     */
    public static final int REQUEST_CODE = 1;

    static void start(Context context, Movix movix) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("EXTRA_Movix", movix);
        // NEW_TASK lets a non-Activity Context start this screen, and NO_ANIMATION drops the
        // window transition.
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

        // Runs only on the first creation: after a recreation the FragmentManager restores the
        // fragment itself, and a second replace would swap it for a fresh one.
        if (savedInstanceState == null) {
            Movix movix = (Movix) getIntent().getSerializableExtra
                    ("EXTRA_Movix");
            currentFragment = DetailV5Fragment.newInstance(movix);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentFragment, currentFragment, "");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            // The controller may be null, so the ad is shown only when one exists.
            if (getInterstitialController() != null) {
                getInterstitialController().showAd();
            }
        }
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "Detail");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetMessageClickEventBus(TargetMessageClickEventBus event) {
        superOnTargetMessageClickEventBus(event);
    }

    @Override
    public void loadAds() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_single_no_ad;
    }
}
