// Stand-in for the maker's UI library: a card with the item the config promotes (image and title;
// a tap opens its link), hidden when the config promotes nothing.
package kmobile.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import kmobile.library.R;
import kmobile.library.utils.ApplicationUtil;

public class PromoteView extends MaterialCardView {

    /**
     * The config's "promote" block.
     */
    static class Promote {
        String title;
        String image;
        String link;
    }

    public PromoteView(Context context) {
        this(context, null);
    }

    public PromoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.kmobile_promote, this, true);
        setVisibility(GONE);
    }

    /**
     * promote is the config's "promote" value (JSON object {title, image, link}); null hides the card.
     */
    public void setupUI(Fragment fragment, @Nullable Object promote) {
        if (promote == null) {
            setVisibility(GONE);
            return;
        }
        Gson gson = new Gson();
        Promote item = gson.fromJson(gson.toJsonTree(promote), Promote.class);
        ((SimpleDraweeView) findViewById(R.id.kmobile_promote_image)).setImageURI(item.image);
        ((TextView) findViewById(R.id.kmobile_promote_title)).setText(item.title);
        setOnClickListener(clicked -> ApplicationUtil.openWebBrowser(fragment.requireContext(), item.link));
        setVisibility(VISIBLE);
    }
}
