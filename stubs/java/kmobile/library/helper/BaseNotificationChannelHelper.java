// Stand-in for the maker's notification-channel helper: registers a channel with the system.
package kmobile.library.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class BaseNotificationChannelHelper {

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(Context context, NotificationChannel channel) {
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
