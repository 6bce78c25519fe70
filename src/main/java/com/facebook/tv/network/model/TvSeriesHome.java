/*
 * getCache reads the text file named by CACHE from the app's context storage and parses it with
 * the app's Gson into a TvSeriesHome. A read that fails with IOException gives null.
 */
package com.facebook.tv.network.model;

import java.io.IOException;
import java.util.List;

import kmobile.library.base.MyApplication;
import kmobile.library.network.model.BaseGson;
import kmobile.library.utils.FileManager;
import lombok.Data;

/**
 * The series home: its groups and the options of the series filter, cached in the app's files
 * under "TvSeriesHome" when the home loads.
 */
@Data
public class TvSeriesHome extends BaseGson {
    public static final String CACHE = "TvSeriesHome";

    private List<TvSeriesGroupDetail> data;
    private List<String> types;
    private List<String> studios;
    private List<String> genres;
    private List<String> status;
    private List<String> seasons;

    /**
     * The cached home, or null when there is none.
     */
    public static TvSeriesHome getCache() {
        try {
            // Only an IOException from the read becomes null; a parse exception thrown by Gson is
            // not caught here.
            return MyApplication.getGson().fromJson(FileManager.readTextFileInContext(MyApplication.mContext, CACHE), TvSeriesHome.class);
        } catch (IOException e) {
            return null;
        }
    }
}
