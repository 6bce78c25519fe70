// Stand-in for the maker's UI library: dialog that asks the user to click an ad before playing;
// the host dismisses it when the click is reported. Ads are not rebuilt, so it shows no ad.
package kmobile.library.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import kmobile.library.R;

public class DialogClickAdV2 extends MaterialDialog {

    /**
     * adPlaces is the app's ad-place config; no ad is loaded from it here.
     */
    public DialogClickAdV2(Context context, Object adPlaces) {
        super(new MaterialDialog.Builder(context)
                .title(R.string.kmobile_click_ad_title)
                .content(R.string.kmobile_click_ad_content)
                .positiveText(R.string.kmobile_close));
    }
}
