// Stand-in for the maker's ad configuration: the Gson model the server sends in the app config,
// kept in the app settings.
package kmobile.library.ad.model;

import java.io.Serializable;

import kmobile.library.base.MyApplication;
import lombok.Data;

@Data
public class AdConfigure implements Serializable {
    /** Chance, in percent, that an interstitial is shown where the code offers one. */
    private int percentShowInterstitial;
    /** Ad type for which a click is required before playing. */
    private String forceClickPriority;
    private boolean forceClicked;

    /**
     * The configuration stored in the settings, or an empty one (no interstitials, no forced click)
     * before the server has sent one.
     */
    public static AdConfigure getInstance() {
        AdConfigure adConfigure = MyApplication.getSettingApp().getAdConfigure();
        return adConfigure != null ? adConfigure : new AdConfigure();
    }
}
