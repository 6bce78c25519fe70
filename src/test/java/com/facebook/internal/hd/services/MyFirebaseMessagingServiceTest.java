package com.facebook.internal.hd.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.facebook.internal.hd.JobTestBase;
import com.facebook.internal.hd.ui.activities.DetailActivity;
import com.facebook.internal.hd.ui.activities.NotificationActivity;
import com.facebook.internal.hd.work.NotificationWork;
import com.flex.hd.movies2021.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import kmobile.library.base.MyApplication;

public class MyFirebaseMessagingServiceTest extends JobTestBase {

    /** A movie push as the server sends it: two movies with their posters. */
    private String moviePush(boolean forceShow) {
        String posters = "\"posterImages\":\"http://127.0.0.1:" + backend.getPort() + "/img/%s/poster-0.png\"";
        return "{\"type\":2,\"forceShow\":" + forceShow + ",\"title\":\"New this week\",\"msg\":\"Two new movies\",\"movies\":["
                + "{\"id\":\"103\",\"title\":\"Pushed copy\",\"year\":2020," + String.format(posters, 103) + "},"
                + "{\"id\":\"110\",\"title\":\"Berlin Static\",\"year\":2019," + String.format(posters, 110) + "}]}";
    }

    @Test
    public void firstStartRegistersTheDeviceToken() {
        device.launch();
        assertTrue(device.waitFor(() -> backend.isRegistered(device.pushToken) && !MyApplication.getSettingApp().isOnNewToken(), 5000));
        assertEquals(device.pushToken, MyApplication.getSettingApp().getDeviceToken());
    }

    @Test
    public void notificationListShowsTheLastMoviePushWithTheLocalCopies() throws Exception {
        firstStartToHome();
        device.top().findViewById(R.id.btn2).performClick();
        assertTrue(reaches(NotificationActivity.class));
        assertTrue(shows("Nothing here yet"));
        assertFalse(shows("More"));
        device.back();
        // the detail keeps its movie in the local table
        tap("Iron Meridian (2020)");
        assertTrue(device.waitFor(() -> shows("Related to Iron Meridian"), 10000));
        device.back();

        device.push(Map.of("message", moviePush(true)));
        tapNotification("New this week");
        assertTrue(reaches(NotificationActivity.class));
        assertTrue(device.texts().toString(), device.waitFor(() -> shows("Iron Meridian (2020)"), 5000));
        assertTrue(shows("Berlin Static (2019)"));
        tap("Iron Meridian (2020)");
        assertTrue(reaches(DetailActivity.class));
    }

    @Test
    public void moviePushIsPostedOnlyWhileNotificationsAreOn() throws Exception {
        firstStartToHome();
        MyApplication.getSettingApp().setEnabledNotification(false);
        device.push(Map.of("message", moviePush(false)));
        assertTrue(device.waitFor(this::pushWorkDone, 10000));
        assertNull(notification("New this week"));

        MyApplication.getSettingApp().setEnabledNotification(true);
        device.push(Map.of("default", moviePush(false)));
        assertTrue(device.waitFor(() -> notification("New this week") != null, 10000));
    }

    @Test
    public void linkAndBannerPushesOpenTheirLinksAndKeepTheirOwnTaps() throws Exception {
        firstStartToHome();
        device.push(Map.of("message", moviePush(true)));
        device.push(Map.of("message", "{\"type\":6,\"targetMessage\":{\"title\":\"Festival\",\"msg\":\"Tickets\",\"url\":\"https://movies.example/festival\"}}"));
        device.push(Map.of("message", "{\"type\":5,\"forceShow\":true,\"targetMessage\":{\"title\":\"Update\",\"msg\":\"Read it\","
                + "\"banner\":{\"title\":\"Update\",\"content\":\"New look\",\"link\":\"https://movies.example/update\"}}}"));

        tapNotification("Festival");
        assertEquals("https://movies.example/festival", device.outside.get(device.outside.size() - 1).getDataString());
        tapNotification("Update");
        assertTrue(device.waitFor(() -> "https://movies.example/update".equals(device.outside.get(device.outside.size() - 1).getDataString()), 5000));
        tapNotification("New this week");
        assertTrue(reaches(NotificationActivity.class));
    }

    private boolean pushWorkDone() {
        try {
            List<WorkInfo> works = WorkManager.getInstance(device.app).getWorkInfosByTag(NotificationWork.class.getName()).get();
            return !works.isEmpty() && works.stream().allMatch(work -> work.getState().isFinished());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void tapNotification(String title) throws Exception {
        assertTrue(device.waitFor(() -> notification(title) != null, 10000));
        notification(title).contentIntent.send();
        device.step();
    }

    private Notification notification(String title) {
        NotificationManager manager = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (title.contentEquals(notification.extras.getCharSequence(Notification.EXTRA_TITLE, ""))) {
                return notification;
            }
        }
        return null;
    }
}
