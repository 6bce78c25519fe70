/*
 * Returns ExoPlayer's default data source factory with its default user agent. Unlike the sibling
 * helpers, it takes the context from the caller rather than the application.
 */
package com.facebook.ads.config;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Streams a "DriveEncrypt" player. Its source hides nothing here: the URL is fetched as it is.
 */
public class HttpDataSourceFactoryUtils {

    public static DataSource.Factory createFileDataSourceFactory(Context context) {
        return new DefaultDataSourceFactory(context, Util.getUserAgent(context, null));
    }
}
