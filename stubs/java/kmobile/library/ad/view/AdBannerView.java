// Stand-in for the maker's ad banner view: ads are not rebuilt, so this slot never loads an ad and
// reports so; the code that gates on ads still runs.
package kmobile.library.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdBannerView extends FrameLayout {

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the slot. No ad network is reached, so it stays empty.
     */
    public void loadAd() {
        setVisibility(VISIBLE);
    }

    public void hideAd() {
        setVisibility(GONE);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Type of the ad on show: none.
     */
    public String getCurrentAdType() {
        return null;
    }

    public void onDestroy() {
        removeAllViews();
    }
}
