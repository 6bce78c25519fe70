/*
 * Realm migration for schema version 5. migrate walks oldVersion forward one step at a time. The
 * step from 1 deletes all data and resets the splash-ready setting and the local database flags.
 * Every path then ends by adding the imdb field.
 */
package com.facebook.internal.hd.dao.realm.config;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import kmobile.library.base.MyApplication;
import kmobile.library.utils.Log;

public class MyMigration implements RealmMigration {
    public static long SCHEMA_VERSION = 5;

    public static MyMigration getInstance() {
        return new MyMigration();
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.i("oldVersion : " + oldVersion + "      newVersion : " + newVersion);
        RealmSchema schema = realm.getSchema();
        // Version 0 is treated as 1, so it also goes through the wipe.
        if (oldVersion == 0)
            oldVersion++;

        if (oldVersion == 1) {
            // Removes every object, and the preferences below mark the local database as not
            // initialized, with an empty name.
            realm.deleteAll();
            MyApplication.getSettingApp().setSplashScreenReady(false).saveToCache(MyApplication.mContext);
            com.facebook.internal.hd.base.MyApplication.getDatabasePreference().setInitedLocalDB(false);
            com.facebook.internal.hd.base.MyApplication.getDatabasePreference().setDbName("");
            com.facebook.internal.hd.base.MyApplication.getDatabasePreference().save(MyApplication.mContext);
            oldVersion++;
        }

        if (oldVersion == 2)
            oldVersion++;

        if (oldVersion == 3) {
            oldVersion++;
        }

        if (oldVersion == 4) {
            oldVersion++;
        }

        // Every oldVersion from 0 to 5 arrives here; for example, 3 steps to 4 and then 5 and gets
        // the imdb string field. Values above 5 skip every step.
        if (oldVersion == 5) { //latest version
            schema.get("MovixSearchRealm").addField("imdb", String.class);
        }
    }
}
