/*
 * Schedules an interstitial on the decor view's queue for playback screens.
 * ShowInterstitialAdEventBus makes the final check and receives a controller that may be null.
 */
package com.facebook.internal.hd.base;

import kmobile.library.eventbus.ShowInterstitialAdEventBus;

/**
 * Base of the screens that start playback (detail, downloads): they may show an interstitial
 * right after starting the player.
 */
public abstract class BasePlayerActivity<B> extends BaseActivity<B> {

    /**
     * After delayMillis, shows the interstitial if the screen is still up and one is loaded.
     */
    public void showInterstitial(int delayMillis) {
        getWindow().getDecorView().postDelayed(
                () -> ShowInterstitialAdEventBus.checkToShowAd(this, getInterstitialController()), delayMillis);
    }
}
