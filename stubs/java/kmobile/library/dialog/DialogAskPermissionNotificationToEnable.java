// Stand-in for the maker's UI library: tells the user notifications are turned off and opens the
// system settings to turn them on.
package kmobile.library.dialog;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import kmobile.library.R;
import kmobile.library.utils.ApplicationUtil;

public class DialogAskPermissionNotificationToEnable {

    /**
     * channel is null below Android O; then the app's settings page opens.
     */
    public static void showDialog(Context context, @Nullable NotificationChannel channel) {
        new MaterialDialog.Builder(context)
                .title(R.string.kmobile_notification_off_title)
                .content(R.string.kmobile_notification_off_content)
                .positiveText(R.string.kmobile_open_settings)
                .negativeText(R.string.kmobile_close)
                .onPositive((dialog, which) -> openSettings(context, channel))
                .show();
    }

    private static void openSettings(Context context, @Nullable NotificationChannel channel) {
        if (channel == null) {
            ApplicationUtil.openSystemPermission(context);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
