// Stand-in for the maker's Application base: the app context, the shared Gson and settings, the
// local database and the default push topic.
package kmobile.library.base;

import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import io.realm.Realm;
import kmobile.library.model.SettingApp;

public class MyApplication extends Application {
    public static Context mContext;
    private static final Gson gson = new Gson();
    private static SettingApp settingApp;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before anything else runs, since other classes read it when they load.
        mContext = this;
        settingApp = null;
        Realm.init(this);
    }

    public static Gson getGson() {
        return gson;
    }

    /** One shared instance, loaded from the cache on first use. */
    public static synchronized SettingApp getSettingApp() {
        if (settingApp == null) {
            settingApp = SettingApp.loadFromCache(mContext);
        }
        return settingApp;
    }

    /** Subscribes this install to push messages sent to the app's package name. */
    public static void subscribeDefaultTopicFirebase() {
        FirebaseMessaging.getInstance().subscribeToTopic(mContext.getPackageName());
    }
}
