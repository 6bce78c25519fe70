// Stand-in for the maker's UI library: asks the user to rate the app. "Rate" opens the store and is
// remembered; "Later" is counted in the settings. Either choice then runs the callback.
package kmobile.library.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import kmobile.library.R;
import kmobile.library.base.MyApplication;
import kmobile.library.model.RatingApp;
import kmobile.library.model.SettingApp;
import kmobile.library.utils.ApplicationUtil;

public class DialogRatingAppDefault {

    /**
     * Runs after the user chose "Rate" or "Later".
     */
    public interface Callback {
        void onClosed();
    }

    private final Activity activity;
    @Nullable
    private final String msg;
    @Nullable
    private final Callback callback;

    public DialogRatingAppDefault(Activity activity, @Nullable String msg, @Nullable Callback callback) {
        this.activity = activity;
        this.msg = msg;
        this.callback = callback;
    }

    /**
     * Shows the dialog unless the user already rated the app.
     */
    public static void checkRating(Activity activity, @Nullable String msg, @Nullable Callback callback) {
        if (!prefs(activity).getBoolean("rated", false)) {
            new DialogRatingAppDefault(activity, msg, callback).show();
        }
    }

    /**
     * Once the user has rated, nothing is asked and the callback runs at once.
     */
    public void show() {
        if (prefs(activity).getBoolean("rated", false)) {
            close();
            return;
        }
        new MaterialDialog.Builder(activity)
                .title(R.string.kmobile_rate_title)
                .content(TextUtils.isEmpty(msg) ? activity.getString(R.string.backPressedAskRate) : msg)
                .positiveText(R.string.kmobile_rate_now)
                .negativeText(R.string.kmobile_later)
                .onPositive((dialog, which) -> rate())
                .onNegative((dialog, which) -> later())
                .show();
    }

    private void rate() {
        prefs(activity).edit().putBoolean("rated", true).apply();
        ApplicationUtil.openPlaystore(activity);
        close();
    }

    private void later() {
        SettingApp settingApp = MyApplication.getSettingApp();
        RatingApp ratingApp = settingApp.getRatingApp();
        ratingApp.setCountClickedLater(ratingApp.getCountClickedLater() + 1);
        settingApp.saveToCache(activity);
        close();
    }

    private void close() {
        if (callback != null) {
            callback.onClosed();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("kmobile_dialogs", Context.MODE_PRIVATE);
    }
}
