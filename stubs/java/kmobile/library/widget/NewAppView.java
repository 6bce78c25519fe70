// Stand-in for the maker's UI library: the list of the maker's other apps that the config names
// (icon and name; a tap opens the app's page), hidden when the config names none.
package kmobile.library.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kmobile.library.R;
import kmobile.library.eventbus.BaseEventBus;
import kmobile.library.eventbus.EnumEventBus;
import kmobile.library.utils.ApplicationUtil;

public class NewAppView extends LinearLayout {

    /**
     * One entry of the config's "newApps" list.
     */
    static class NewApp {
        String name;
        String icon;
        String link;
    }

    public NewAppView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public NewAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * newApps is the config's "newApps" value (JSON list of {name, icon, link}); null shows nothing.
     */
    public void setupUI(Activity activity, @Nullable Object newApps) {
        show(activity, newApps);
    }

    /**
     * A config that arrived successfully may name other apps: the list is rebuilt from it.
     */
    public void onHomeDataEventBus(BaseEventBus event, @Nullable Object newApps) {
        if (event.getStatus() == EnumEventBus.SUCCESS) {
            show(getContext(), newApps);
        }
    }

    private void show(Context context, @Nullable Object newApps) {
        removeAllViews();
        if (newApps != null) {
            Gson gson = new Gson();
            List<NewApp> apps = gson.fromJson(gson.toJsonTree(newApps), new TypeToken<List<NewApp>>() {
            }.getType());
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (NewApp app : apps) {
                View item = inflater.inflate(R.layout.kmobile_item_new_app, this, false);
                ((SimpleDraweeView) item.findViewById(R.id.kmobile_new_app_icon)).setImageURI(app.icon);
                ((TextView) item.findViewById(R.id.kmobile_new_app_name)).setText(app.name);
                item.setOnClickListener(clicked -> ApplicationUtil.openWebBrowser(context, app.link));
                addView(item);
            }
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }
}
