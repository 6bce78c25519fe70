/*
 * One shared instance reads and writes the disabledAd flag in its own preferences file on every
 * call and keeps no state itself, so values are always current. It needs the library context
 * before first use, and the flag defaults to false.
 */
package com.facebook.internal.hd.dao;

import android.content.Context;
import android.content.SharedPreferences;

import kmobile.library.base.MyApplication;

/**
 * What the user has bought, kept in the app's preferences. Nothing is bought until a purchase is
 * recorded.
 */
public class BillingUser {
    private static final BillingUser instance = new BillingUser();

    public static BillingUser getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.mContext.getSharedPreferences("BillingUser", Context.MODE_PRIVATE);
    }

    public boolean isDisabledAd() {
        return prefs().getBoolean("disabledAd", false);
    }

    public void setDisabledAd(boolean disabledAd) {
        prefs().edit().putBoolean("disabledAd", disabledAd).apply();
    }
}
