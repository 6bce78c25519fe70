// Stand-in for the maker's UI library: asks the user to install the app the config names, as long
// as it is not installed.
package kmobile.library.dialog;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import kmobile.library.R;
import kmobile.library.utils.ApplicationUtil;

public class DialogInstallNewApp {

    /**
     * The config's "installNewApp" block.
     */
    static class InstallNewApp {
        String packageName;
        String title;
        String content;
        String link;
    }

    /**
     * installNewApp is the config's "installNewApp" value (JSON object {packageName, title,
     * content, link}); null shows nothing.
     */
    public static void checkInstallNewAApp(Activity activity, @Nullable Object installNewApp) {
        if (installNewApp == null) {
            return;
        }
        Gson gson = new Gson();
        InstallNewApp app = gson.fromJson(gson.toJsonTree(installNewApp), InstallNewApp.class);
        try {
            activity.getPackageManager().getPackageInfo(app.packageName, 0);
        } catch (PackageManager.NameNotFoundException notInstalled) {
            new MaterialDialog.Builder(activity)
                    .title(app.title)
                    .content(app.content)
                    .positiveText(R.string.kmobile_install)
                    .negativeText(R.string.kmobile_close)
                    .onPositive((dialog, which) -> ApplicationUtil.openWebBrowser(activity, app.link))
                    .show();
        }
    }
}
