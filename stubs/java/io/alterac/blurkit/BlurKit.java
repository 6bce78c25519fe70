// Stand-in for BlurKit (not served; the real one needs RenderScript): blurs by scaling the bitmap
// down by the radius and back up with filtering.
package io.alterac.blurkit;

import android.graphics.Bitmap;

public class BlurKit {

    private static final BlurKit INSTANCE = new BlurKit();

    public static BlurKit getInstance() {
        return INSTANCE;
    }

    public Bitmap blur(Bitmap src, int radius) {
        int width = Math.max(1, src.getWidth() / radius);
        int height = Math.max(1, src.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(src, width, height, true);
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
    }
}
