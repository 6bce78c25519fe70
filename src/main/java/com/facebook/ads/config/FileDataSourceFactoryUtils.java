/*
 * Returns ExoPlayer's default data source factory, which reads file URIs as well as network ones,
 * on the application context. The optional listener is passed through so it hears transfers, and
 * may be null.
 */
package com.facebook.ads.config;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import kmobile.library.base.MyApplication;

/**
 * Plays a downloaded file from disk.
 */
public class FileDataSourceFactoryUtils {

    public static DataSource.Factory createFileDataSourceFactory(@Nullable TransferListener listener) {
        return new DefaultDataSourceFactory(MyApplication.mContext, Util.getUserAgent(MyApplication.mContext, null), listener);
    }
}
