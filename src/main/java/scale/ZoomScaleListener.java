/*
 * Applies pinch zoom by multiplying the view's shared scale field and redrawing. The pan and reset
 * gestures change that same field.
 */
package scale;

import android.view.ScaleGestureDetector;

import com.tordadex.findn.ui.widget.CustomZoomImageView;

/**
 * Zooms the image with a pinch, between its own size and five times it.
 */
public class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 5f;

    public final CustomZoomImageView view;
    public final int kind;

    public ZoomScaleListener(CustomZoomImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The scale is clamped to [1, 5]. For example, 4 × 1.5 = 6 becomes 5, and 1 × 0.8 becomes
        // 1.
        view.scale = Math.max(MIN_SCALE, Math.min(view.scale * detector.getScaleFactor(), MAX_SCALE));
        view.invalidate();
        // Returning true marks the event handled, so the detector's next scale factor is measured
        // from this step.
        return true;
    }
}
