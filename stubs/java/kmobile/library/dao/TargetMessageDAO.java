// Stand-in for the maker's target-message cache: the config's target messages as JSON in SharedPreferences.
package kmobile.library.dao;

import android.content.Context;

import kmobile.library.base.MyApplication;

public class TargetMessageDAO {
    private static final String PREFS = "TargetMessage";

    public static void saveDataTargetMessageCache(Context context, Object targetMessage) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(PREFS, MyApplication.getGson().toJson(targetMessage)).apply();
    }
}
