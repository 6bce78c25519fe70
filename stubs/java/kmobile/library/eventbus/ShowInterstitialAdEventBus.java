// Stand-in for the maker's request to show an interstitial ad.
package kmobile.library.eventbus;

import android.app.Activity;

import kmobile.library.ad.controller.InterstitialController;

public class ShowInterstitialAdEventBus {

    /** Shows the interstitial when the screen is still up and an ad is loaded; the controller may be null. */
    public static void checkToShowAd(Activity activity, InterstitialController controller) {
        if (!activity.isFinishing() && controller != null && controller.isAdLoaded()) {
            controller.showAd();
        }
    }
}
