/*
 * A switch tile for the app's notification setting. At construction it forces the saved setting
 * off if the system is blocking notifications. When the user switches it on while the system still
 * blocks them, the tile shows a dialog asking to enable them and turns the switch back off; any
 * other change is saved and logged.
 */
package com.facebook.internal.hd.ui.tiles;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.internal.hd.helper.NotificationChannelHelper;

import kmobile.library.R;
import kmobile.library.base.MyApplication;
import kmobile.library.dialog.DialogAskPermissionNotificationToEnable;
import kmobile.library.model.SettingApp;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.SwitchTileView;
import kmobile.library.tiles.view.TileListener;
import kmobile.library.utils.Log;
import kmobile.library.utils.NotificationUtil;

public class NotificationMoviesTile extends QuickTile {

  /**
   * Stays null below Android O, where notification channels do not exist; the null is passed on to
   * the enabled checks and to the dialog.
   */
  private NotificationChannel notificationChannel = null;
  /**
   * A shared settings object; every change made here is persisted with saveToCache.
   */
  private SettingApp settingApp = MyApplication.getSettingApp();

  public NotificationMoviesTile(@NonNull Context context, TileListener listener) {
    super(context, listener);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationChannel = NotificationChannelHelper.getNotificationChannelMovix(getContext());
    }

    // Keeps the stored setting from claiming notifications are on while the system has them off.
    if (!NotificationUtil.isNotificationEnabled(getContext(), notificationChannel)) {
      settingApp.setEnabledNotification(false);
      settingApp.saveToCache(context);
    }

    titleRes = R.string.notification;
    summaryRes = R.string.enable_disable_notification;
    iconRes = com.flex.hd.movies2021.R.drawable.ic_notifications_black_24dp;

    tileView = new SwitchTileView(context) {
      @Override
      protected void onBindActionView(RelativeLayout actionLayout) {
        super.onBindActionView(actionLayout);
        Log.i("onBindActionView");
        // Only a SwitchCompat in the first child slot of the action layout is synced; any other
        // view is left unchanged.
        View view = actionLayout.getChildAt(0);
        if (view instanceof SwitchCompat) {
          ((SwitchCompat) view).setChecked(settingApp.isEnabledNotification());
        }
      }

      @Override
      protected void onCheckChanged(boolean isChecked) {
        super.onCheckChanged(isChecked);

        // The system state is checked again on each change, so a user who enabled notifications in
        // system settings can turn the switch on without the dialog.
        if (isChecked && !NotificationUtil.isNotificationEnabled(getContext(), notificationChannel)) {
          DialogAskPermissionNotificationToEnable.showDialog(getContext(),notificationChannel);
          // Resets the switch and skips the save, so the stored setting stays off.
          setChecked(false);
        } else {
          // Saves and logs both turning on and turning off, with the attribute value ON or OFF.
          settingApp.setEnabledNotification(isChecked);
          settingApp.saveToCache(context);

          Answers.getInstance().logCustom(new CustomEvent("Setting").putCustomAttribute("Notification", isChecked ? "ON" : "OFF"));

        }
      }
    };
  }
}
