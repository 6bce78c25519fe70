/*
 * Gives the folder where downloads are saved: before Android Q a public Movies/AppMovies folder,
 * created if missing, and from Q on the app's own external Movies directory, which needs no
 * storage permission.
 */
package com.facebook.internal.hd.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

import kmobile.library.base.MyApplication;

public class StorageUtil {

    public final static String FOLDER_NAME = "AppMovies";

    public static String getRootDownloadPath() {
        String rootPath;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + File.separator + FOLDER_NAME;
            new File(rootPath).mkdirs();
        } else {
            rootPath = MyApplication.mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
        }

        return rootPath;
    }
}
