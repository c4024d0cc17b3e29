package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tordadex.findn.ui.widget.CustomZoomImageView;

/**
 * Pans the zoomed image with a drag and puts it back to its first size and place on a double tap.
 */
public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final CustomZoomImageView view;

    public ZoomGestureListener(CustomZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The detector follows the gesture only when its down event is taken.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distance is the old position minus the new one. A 10 px drag to the right gives
        // distanceX = -10, so translateX grows by 10.
        view.translateX -= distanceX;
        view.translateY -= distanceY;
        view.invalidate();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Panning has no bounds, and this reset is the only way back. Scale returns to
        // ZoomScaleListener's minimum.
        view.scale = 1f;
        view.translateX = 0f;
        view.translateY = 0f;
        view.invalidate();
        return true;
    }
}
