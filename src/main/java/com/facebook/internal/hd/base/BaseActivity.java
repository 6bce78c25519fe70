/*
 * Adds the hosted fragment, an optional interstitial controller and shared banner-click handling
 * to the library's event-bus activity. The controller is created in onCreate after the base has
 * set up. It is therefore null before onCreate and whenever a subclass turns it off, so callers of
 * getInterstitialController must check for null.
 */
package com.facebook.internal.hd.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kmobile.library.ad.controller.InterstitialController;
import kmobile.library.base.BaseEventBusActivity;
import kmobile.library.eventbus.TargetMessageClickEventBus;
import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.Log;

/**
 * Base of the app's main screens: the typed binding and EventBus registration of the library
 * base, the hosted fragment and the screen's interstitial controller.
 */
public abstract class BaseActivity<B> extends BaseEventBusActivity<B> {

    protected Fragment currentFragment;
    @Nullable
    private InterstitialController interstitialController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hook runs during onCreate, so an override must not rely on fields the subclass sets
        // after calling super.onCreate.
        if (enableInterstitialController()) {
            interstitialController = new InterstitialController(this);
        }
    }

    /**
     * Screens that show no interstitial return false.
     */
    protected boolean enableInterstitialController() {
        return true;
    }

    /**
     * Null when the screen turned the controller off.
     */
    @Nullable
    public InterstitialController getInterstitialController() {
        return interstitialController;
    }

    /**
     * Handles a click on an information banner; subclasses subscribe and forward here. The
     * banner's link opens; a banner without one only informs.
     */
    public void superOnTargetMessageClickEventBus(TargetMessageClickEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        // Both the banner and its link are checked, so an event with no banner or an empty link is
        // only logged.
        if (event.getBanner() != null && !TextUtils.isEmpty(event.getBanner().getLink())) {
            ApplicationUtil.openWebBrowser(this, event.getBanner().getLink());
        }
    }

    public Activity getActivity() {
        return this;
    }
}
