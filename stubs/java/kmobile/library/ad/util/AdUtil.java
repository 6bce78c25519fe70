// Stand-in for the maker's ad helpers.
package kmobile.library.ad.util;

import java.util.Random;

public class AdUtil {

    private static final Random RANDOM = new Random();

    /**
     * True with the given chance in percent.
     */
    public static boolean isShowAd(int percent) {
        return RANDOM.nextInt(100) < percent;
    }
}
