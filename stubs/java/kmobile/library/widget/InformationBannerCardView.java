// Stand-in for the maker's UI library: a card with the information banner of the cached target
// message (title and content; a tap opens its link, if any), hidden when there is none.
package kmobile.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import kmobile.library.R;
import kmobile.library.utils.ApplicationUtil;

public class InformationBannerCardView extends MaterialCardView {

    /**
     * The config's "targetMessage" value, as TargetMessageDAO caches it: {banner: {title, content, link}}
     * (link optional).
     */
    static class CachedTargetMessage {
        Banner banner;
    }

    static class Banner {
        String title;
        String content;
        String link;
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
        Banner banner = message.banner;
        ((TextView) findViewById(R.id.kmobile_banner_title)).setText(banner.title);
        ((TextView) findViewById(R.id.kmobile_banner_content)).setText(banner.content);
        // A banner without a link only informs.
        setOnClickListener(banner.link == null ? null : clicked -> ApplicationUtil.openWebBrowser(getContext(), banner.link));
        setVisibility(VISIBLE);
    }
}
