package f0;

import android.content.Context;

import t0.z0_2;

/**
 * Stand-in for the CoordinatorLayout of CallbackAdapter's CoordinatorLayout-insets role: the served
 * CoordinatorLayout with the last insets and the draw-status-bar flag, which the served class keeps
 * private, under the names the role writes.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public z0_2 b0;
    public boolean c0;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
