/*
 * All three slot loaders share one rule in load: the banner is hidden when the stored disabledAd
 * purchase is set, and loads an ad otherwise.
 */
package com.facebook.internal.hd.ad;

import android.content.Context;

import com.facebook.internal.hd.dao.BillingUser;
import com.facebook.internal.hd.network.model.Config;

import kmobile.library.ad.view.AdBannerView;

/**
 * Fills the ad slots of a screen, unless the user has bought "disabledAd": then the slots are
 * hidden.
 */
public class AdPlaceBilling {

    public static void loadBottomAd(Context context, AdBannerView adBannerView, Config config) {
        load(adBannerView);
    }

    public static void loadNativeAdMedium(Context context, AdBannerView adBannerView, Config config) {
        load(adBannerView);
    }

    public static void loadNativeAdLarge(Context context, AdBannerView adBannerView, Config config) {
        load(adBannerView);
    }

    private static void load(AdBannerView adBannerView) {
        // The flag is read from preferences on every call, so a purchase recorded in the meantime
        // applies from the next load.
        if (BillingUser.getInstance().isDisabledAd()) {
            adBannerView.hideAd();
        } else {
            adBannerView.loadAd();
        }
    }
}
