// Stand-in for the maker's interstitial ad controller: no ad is ever loaded, so none is shown.
package kmobile.library.ad.controller;

import android.app.Activity;

public class InterstitialController {

    public InterstitialController(Activity activity) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Nothing is loaded, so there is nothing to show.
     */
    public void showAd() {
    }
}
