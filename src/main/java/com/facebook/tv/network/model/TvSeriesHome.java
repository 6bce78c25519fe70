package com.facebook.tv.network.model;

import java.io.IOException;
import java.util.List;

import kmobile.library.base.MyApplication;
import kmobile.library.utils.FileManager;
import lombok.Data;

/**
 * The series home: its groups, cached in the app's files.
 */
@Data
public class TvSeriesHome {
    private List<TvSeriesGroupDetail> data;

    /**
     * The cached home, or null when there is none.
     */
    public static TvSeriesHome getCache() {
        try {
            return MyApplication.getGson().fromJson(FileManager.readTextFileInContext(MyApplication.mContext, "TvSeriesHome"), TvSeriesHome.class);
        } catch (IOException e) {
            return null;
        }
    }
}
