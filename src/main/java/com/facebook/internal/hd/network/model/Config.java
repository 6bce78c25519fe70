package com.facebook.internal.hd.network.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.flex.hd.movies2021.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kmobile.library.ad.model.AdConfigure;
import kmobile.library.base.MyApplication;
import kmobile.library.model.Billing;
import kmobile.library.network.model.BaseGson;
import kmobile.library.network.model.ScriptWebView;
import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.ShareApp;
import lombok.Data;

/**
 * The app config sent by the server ("data" of the config call). The last one received is cached in
 * the app's preferences and served by getInstance().
 */
@Data
public class Config extends BaseGson {
    private static final String CACHE = "Config";
    private static Config instance;

    private App app;
    private AdConfigure adConfigure;
    private Object targetMessage;
    private Object newApps;
    private Object installNewApp;
    private Object welcome;
    private Object promote;
    private List<String> genres;
    private SearchFilter searchFilter;
    private List<Object> donations;
    private Billing billing;
    private FollowLink requestMovie;
    private ScriptWebView script;
    private MovixUrlConfig movixUrlConfig;

    /**
     * The cached config, or null until a config has been received.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = reload();
        }
        return instance;
    }

    /**
     * Reads the cached config again; null when nothing is cached.
     */
    public static synchronized Config reload() {
        String json = prefs().getString(CACHE, null);
        instance = json == null ? null : MyApplication.getGson().fromJson(json, Config.class);
        return instance;
    }

    /**
     * The config the ad places read: the cached one, or an empty one before any config arrived.
     */
    public static Config getAdPlacesInstance() {
        Config config = getInstance();
        return config != null ? config : new Config();
    }

    /**
     * Stores the given config and makes it the current one.
     */
    public static synchronized void saveToCache(Config config) {
        instance = config;
        saveToCache();
    }

    /**
     * Stores the current config, with any change made to it.
     */
    public static synchronized void saveToCache() {
        prefs().edit().putString(CACHE, MyApplication.getGson().toJson(instance)).apply();
    }

    private static SharedPreferences prefs() {
        return MyApplication.mContext.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }

    /**
     * Opens the app's Facebook page.
     */
    public static void likePage(Context context) {
        ApplicationUtil.openWebBrowser(context, getInstance().getApp().getFacebookPage());
    }

    public void shareAppToSocial(Context context) {
        ShareApp.shareGlobal(context, context.getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    /**
     * The choices of the search filter sheet, and the sort menu: label to order value.
     */
    @Data
    public static class SearchFilter implements Serializable {
        private List<String> genres;
        private List<String> years;
        private List<String> countries;
        private Map<String, String> sorts;
    }
}
