// Stand-in for the maker's UI library: the config's welcome message, shown once per message id.
package kmobile.library.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

public class DialogWelcome {

    /**
     * The config's "welcome" block.
     */
    static class Welcome {
        String id;
        String title;
        String content;
    }

    /**
     * welcome is the config's "welcome" value (JSON object {id, title, content}); null shows nothing.
     */
    public static void checkToShow(Activity activity, @Nullable Object welcome) {
        if (welcome == null) {
            return;
        }
        Gson gson = new Gson();
        Welcome message = gson.fromJson(gson.toJsonTree(welcome), Welcome.class);
        SharedPreferences prefs = activity.getSharedPreferences("kmobile_dialogs", Context.MODE_PRIVATE);
        if (String.valueOf(message.id).equals(prefs.getString("welcome", null))) {
            return;
        }
        prefs.edit().putString("welcome", String.valueOf(message.id)).apply();
        new MaterialDialog.Builder(activity)
                .title(message.title)
                .content(message.content)
                .positiveText(android.R.string.ok)
                .show();
    }
}
