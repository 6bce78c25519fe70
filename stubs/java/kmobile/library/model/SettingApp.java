// Stand-in for the maker's app settings: one object, persisted as JSON in SharedPreferences.
package kmobile.library.model;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kmobile.library.ad.model.AdConfigure;
import kmobile.library.base.MyApplication;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SettingApp {
    private static final String PREFS = "SettingApp";

    private AdConfigure adConfigure;
    private boolean splashScreenReady;
    private boolean onNewToken;
    private String deviceToken = "";
    private boolean enabledNotification = true;
    private boolean clickedWatchFirstTime;
    private RatingApp ratingApp = new RatingApp();
    /** Days (yyyyMMdd) the Google-review mode was last tracked and an ad was last clicked. */
    private String dayGoogleTrack;
    private String dayClickedAd;

    public static SettingApp loadFromCache(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREFS, null);
        SettingApp settingApp = MyApplication.getGson().fromJson(json, SettingApp.class);
        return settingApp != null ? settingApp : new SettingApp();
    }

    public SettingApp saveToCache(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(PREFS, MyApplication.getGson().toJson(this)).apply();
        return this;
    }

    public boolean isNewDayGoogleTrack() {
        return !today().equals(dayGoogleTrack);
    }

    public SettingApp setGoogleTrackToday() {
        dayGoogleTrack = today();
        return this;
    }

    /** True until the ad code records today's forced click with setDayClickedAd(today()). */
    public boolean isNewDayToClickAd() {
        return !today().equals(dayClickedAd);
    }

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
