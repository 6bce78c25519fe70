/*
 * Builds ExoPlayer's default data source factory from the application context and a user agent
 * from Util.getUserAgent. A player of this type is read like any plain URL.
 */
package com.facebook.ads.config;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import kmobile.library.base.MyApplication;

/**
 * Streams a "DropEncrypt" player. Its values (a, repo) are not decoded here: the URL is fetched as
 * it is.
 */
public class DropboxDataSourceFactoryUtils {

    public static DataSource.Factory createOkHttpDataSourceFactory(String a, String repo) {
        return new DefaultDataSourceFactory(MyApplication.mContext, Util.getUserAgent(MyApplication.mContext, null));
    }
}
