// Stand-in for the double-tap listener of Fresco's zoomable samples: a double tap zooms in 2x at the
// tapped point, or back out when zoomed.
package com.facebook.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final ZoomableDraweeView view;

    public DoubleTapGestureListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float scale = view.getScale();
        view.zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
        return true;
    }
}
