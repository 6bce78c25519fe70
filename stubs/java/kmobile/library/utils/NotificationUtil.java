// Stand-in for the maker's notification check: app notifications on, and the channel not blocked.
package kmobile.library.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {

    /** channel is null below API 26, where only the app-wide switch counts. */
    public static boolean isNotificationEnabled(Context context, NotificationChannel channel) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (channel == null) {
            return true;
        }
        NotificationChannel current = context.getSystemService(NotificationManager.class).getNotificationChannel(channel.getId());
        return current == null || current.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
