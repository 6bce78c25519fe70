// Stand-in for the zoomable Fresco view of Fresco's samples: a SimpleDraweeView that pinches to
// zoom (1x to 4x), drags when zoomed, and hands taps to a gesture listener.
package com.facebook.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class ZoomableDraweeView extends SimpleDraweeView {

    /**
     * Zoom stops at 4x in this stub, while the default controller of Fresco's zoomable sample
     * stops at 2x.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix transform = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    private boolean allowTouchInterceptionWhileZoomed = true;
    private float lastX;
    private float lastY;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Whether a parent (a pager) may take the touches while the image is zoomed in.
     */
    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        allowTouchInterceptionWhileZoomed = allow;
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        tapDetector = new GestureDetector(getContext(), listener);
    }

    float getScale() {
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Scales by the factor around the point, within 1x to 4x, keeping the image over the view.
     */
    void zoomBy(float factor, float x, float y) {
        float scale = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        transform.postScale(target / scale, target / scale, x, y);
        keepInView();
    }

    private void keepInView() {
        transform.getValues(values);
        float s = values[Matrix.MSCALE_X];
        // Translation is clamped against the view's own width and height, so the blank bands
        // around a letterboxed image are treated as part of the image. The sample's controller
        // limits translation by the image's drawn bounds instead.
        values[Matrix.MTRANS_X] = Math.min(0, Math.max(getWidth() * (1 - s), values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_Y] = Math.min(0, Math.max(getHeight() * (1 - s), values[Matrix.MTRANS_Y]));
        transform.setValues(values);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (tapDetector != null) {
            tapDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            transform.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepInView();
        }
        lastX = event.getX();
        lastY = event.getY();
        if (getScale() > 1f && !allowTouchInterceptionWhileZoomed) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
