package com.facebook.internal.hd.network.request;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kmobile.library.base.MyApplication;
import kmobile.library.network.model.BaseGson;
import kmobile.library.utils.ApplicationUtil;
import lombok.Data;

/**
 * Base of every request: each one carries a block describing the device.
 */
@Data
public class BaseParam extends BaseGson {
    private Device device = new Device();

    @Data
    public static class Device implements Serializable {
        private String packageName = MyApplication.mContext.getPackageName();
        private String versionApp = ApplicationUtil.getVersionApp(MyApplication.mContext);
        private int sdk = Build.VERSION.SDK_INT;
        private String model = Build.MODEL;
        private List<String> installedApps = installedApps();

        private static List<String> installedApps() {
            List<String> apps = new ArrayList<>();
            for (ApplicationInfo info : MyApplication.mContext.getPackageManager().getInstalledApplications(0)) {
                apps.add(info.packageName);
            }
            return apps;
        }
    }
}
