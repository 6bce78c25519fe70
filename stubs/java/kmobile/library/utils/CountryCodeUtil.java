// Stand-in for the maker's country lookup: the country of the mobile network or SIM, if any.
package kmobile.library.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import kmobile.library.model.CountryCode;

public class CountryCodeUtil {

    public static CountryCode getCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = manager.getNetworkCountryIso();
        if (TextUtils.isEmpty(iso)) {
            iso = manager.getSimCountryIso();
        }
        if (TextUtils.isEmpty(iso)) {
            return null;
        }
        return new CountryCode(iso.toUpperCase(Locale.US), new Locale("", iso).getDisplayCountry(Locale.US));
    }
}
