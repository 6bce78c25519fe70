/*
 * Imports a zipped movie database into Realm. generateLocalDB unzips the archive into the app's
 * files directory and reads the extracted text file, which is named after the archive without its
 * extension. It removes every occurrence of the GoogleInternal.api() string, Base64-decodes the
 * rest into JSON and parses that into a LocalDB. Its movie list is re-serialized with the shared
 * gson and saved through a RealmDAO. Success updates the database preferences and posts a sticky
 * UpdatedMoviesEventBus.
 */
package com.facebook.internal.hd.dao.realm.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.TimingLogger;

import com.facebook.internal.hd.dao.model.LocalDB;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.eventbus.UpdatedMoviesEventBus;
import com.google.android.internal.listener.GoogleInternal;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import kmobile.library.base.MyApplication;
import kmobile.library.realm.RealmDAO;
import kmobile.library.utils.Log;
import kmobile.library.utils.MyBase64Utils;
import kmobile.library.utils.TimingLoggerUtil;
import kmobile.library.utils.UnzipUtility;
import kmobile.library.utils.Utils;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;

public class DBGenerator {

    /**
     * Serializer used only to turn the parsed movie list back into JSON for Realm, so the JSON
     * handed to saveOrUpdateAll never contains the skipped keys.
     */
    public static final Gson gson = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // The skip rule matches by field name alone, so a field called favorite, order
                    // or recent is dropped on any class, nested ones included.
                    if (f.getName().equals("favorite") || f.getName().equals("order") || f.getName().equals("recent")) {
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }

            })
            .create();

    /**
     * Returns true only when the extracted file has text and every step through posting the event
     * completes. An empty file, or any Throwable (which is logged), gives false.
     */
    public static boolean generateLocalDB(Context context, File dbZip) {
        Log.i("generateLocalDB");
        // For example, data.zip gives outputName data, so the read below expects the archive to
        // hold a file named data.
        String outputName = FilenameUtils.removeExtension(dbZip.getName());
        String outputPath = context.getFilesDir().getAbsolutePath();
        try {
            final long time = System.currentTimeMillis();
            final TimingLogger timing = TimingLoggerUtil.newInstance("generateLocalDB");
            new UnzipUtility().unzip(dbZip.getPath(), outputPath);
            timing.addSplit("task unzip");
            String dataOutPut = Utils.readTextFileInContext(context, outputName);
            timing.addSplit("task readFile");
            if (TextUtils.isEmpty(dataOutPut) == false) {
                String base64 = MyBase64Utils.decode(dataOutPut.replace(GoogleInternal.api(), ""));
                timing.addSplit("task decode");
                // Parsing uses the application-wide Gson, not the filtered instance above, which
                // is used only for writing.
                LocalDB localDB = MyApplication.getGson().fromJson(base64, LocalDB.class);
                timing.addSplit("task convert json to object");
                RealmDAO dao = new RealmDAO(MovixSearchRealm.class);

                dao.saveOrUpdateAll(gson.toJson(localDB.getMovix()));
                timing.addSplit("task saveOrUpdateDB");
                // The record with the highest id is treated as the last one and its id is stored.
                // With no rows, the stored last id is left as it was.
                MovixSearchRealm m = (MovixSearchRealm) dao.findLastSortById();
                if (m != null)
                    com.facebook.internal.hd.base.MyApplication.getDatabasePreference().setLastMovixId(m.getId()).save(context);
                dao.close();
                timing.addSplit("task 0");
                timing.dumpToLog();
                Log.i("LOG >> Save all movix to realm >> time >> " + (System.currentTimeMillis() - time));
                // The extracted file and the zip are deleted only on this success path; an empty
                // file leaves both in place.
                Utils.deleteFileInContext(context, outputName);
                Utils.deleteFileInContext(context, dbZip.getName());

                // The initialized flag and the zip's name are set first and then persisted
                // together by the single save call.
                com.facebook.internal.hd.base.MyApplication.getDatabasePreference().setInitedLocalDB(true);
                com.facebook.internal.hd.base.MyApplication.getDatabasePreference().setDbName(dbZip.getName());
                com.facebook.internal.hd.base.MyApplication.getDatabasePreference().save(context);

                // Posting sticky means a subscriber that registers after the import still receives
                // the update.
                EventBus.getDefault().postSticky(new UpdatedMoviesEventBus());

                return true;
            }
        } catch (Throwable e) {
            Log.e(e);
        }
        return false;
    }

}
