// Stand-in for the maker's UI library: a card with the information banner of the cached target
// message (title and content; a tap hands the banner to the screen, which opens its link), hidden
// when there is none.
package kmobile.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import kmobile.library.R;
import kmobile.library.eventbus.TargetMessageClickEventBus;
import kmobile.library.network.model.TargetInformationBanner;

import org.greenrobot.eventbus.EventBus;

public class InformationBannerCardView extends MaterialCardView {

    /**
     * The config's "targetMessage" value, as TargetMessageDAO caches it: {banner: {title, content, link}}
     * (link optional).
     */
    static class CachedTargetMessage {
        TargetInformationBanner banner;
    }

    public InformationBannerCardView(Context context) {
        this(context, null);
    }

    public InformationBannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.kmobile_information_banner, this, true);
        setVisibility(GONE);
    }

    /**
     * Reads the target message TargetMessageDAO cached (its preferences file and key are both
     * "TargetMessage") and shows its banner.
     */
    public void refreshUI() {
        String json = getContext().getSharedPreferences("TargetMessage", Context.MODE_PRIVATE)
                .getString("TargetMessage", null);
        CachedTargetMessage message = json == null ? null : new Gson().fromJson(json, CachedTargetMessage.class);
        if (message == null || message.banner == null) {
            setVisibility(GONE);
            return;
        }
        TargetInformationBanner banner = message.banner;
        ((TextView) findViewById(R.id.kmobile_banner_title)).setText(banner.getTitle());
        ((TextView) findViewById(R.id.kmobile_banner_content)).setText(banner.getContent());
        setOnClickListener(clicked -> EventBus.getDefault().post(new TargetMessageClickEventBus(banner)));
        setVisibility(VISIBLE);
    }
}
