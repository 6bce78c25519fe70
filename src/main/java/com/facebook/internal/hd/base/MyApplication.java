/*
 * Runs once per process, before any screen. It loads the database preference, then sets up each
 * shared library behind a guard, so a second run keeps what is already there instead of failing.
 * DatabasePreference is a JSON snapshot in one preference key. Callers change it through its
 * setters and persist it with save, while getDatabasePreference hands out the single loaded
 * instance.
 */
package com.facebook.internal.hd.base;

import android.content.Context;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.internal.hd.helper.NotificationChannelHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's Application. On top of the library base it sets up what the screens need before the
 * first one starts: EventBus, Fresco (Java-only pipeline), Firebase, WorkManager and the
 * notification channels, and it loads the local database preference.
 */
public class MyApplication extends kmobile.library.base.MyApplication {

    /**
     * Loaded in onCreate and null before it; every caller shares this one instance.
     */
    private static DatabasePreference databasePreference;

    /**
     * True in the TV-series app: the build's flavour sets R.bool.anime_app (src/anime/res).
     */
    public static boolean isAnimeApp() {
        // Reads the flavour resource through mContext, so the library base must have set its
        // context first.
        return mContext.getResources().getBoolean(com.flex.hd.movies2021.R.bool.anime_app);
    }

    public static DatabasePreference getDatabasePreference() {
        return databasePreference;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Loaded before the other set-ups; getDatabasePreference returns null until this line has
        // run.
        databasePreference = DatabasePreference.load(this);

        // The default bus exists once per process; a second Application in the same process
        // (tests) keeps the first one.
        try {
            EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).installDefaultEventBus();
        } catch (EventBusException ignored) {
        }

        // Fresco must be ready before any layout with a drawee view is inflated. Native code is
        // off: the Java transcoder and heap buffers only.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                    .experiment().setNativeCodeDisabled(true)
                    .build(), null, false);
        }

        // Project options come from the google_app_id... string resources.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.fromResource(this));
        }

        try {
            // Manual set-up names the package as the default process. WorkManager throws
            // IllegalStateException when an instance already exists, and that is caught below.
            WorkManager.initialize(this, new Configuration.Builder().setDefaultProcessName(getPackageName()).build());
        } catch (IllegalStateException alreadyInitialized) {
            // WorkManager is set up once per process.
        }

        // The channel helpers run only on API 26 and up, where notification channels exist, and
        // early enough for the first notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.getNotificationChannelDownloaded(this);
            NotificationChannelHelper.getNotificationChannelDownloading(this);
            NotificationChannelHelper.getNotificationChannelMovix(this);
        }
    }

    /**
     * State of the local movie database built from the downloaded catalogue file, kept as JSON in
     * the app's preferences.
     */
    public static class DatabasePreference {
        /**
         * Serves as both the preferences file name and its single key.
         */
        private static final String PREFS = "DatabasePreference";

        private String lastMovixId;
        private boolean initedLocalDB;
        private String dbName;

        static DatabasePreference load(Context context) {
            // With nothing stored, "{}" parses to an object with default fields: null strings and
            // false.
            String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREFS, "{}");
            return getGson().fromJson(json, DatabasePreference.class);
        }

        /**
         * Returns this so the call chains, e.g. setLastMovixId(id).save(context).
         */
        public DatabasePreference setLastMovixId(String lastMovixId) {
            this.lastMovixId = lastMovixId;
            return this;
        }

        public void setInitedLocalDB(boolean initedLocalDB) {
            this.initedLocalDB = initedLocalDB;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void save(Context context) {
            // apply writes in the background and reports no failure. The whole object is
            // reserialized, so every field is written on each save.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(PREFS, getGson().toJson(this)).apply();
        }
    }
}
