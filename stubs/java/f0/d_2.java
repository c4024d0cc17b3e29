package f0;

import android.view.ViewGroup;

/**
 * Stand-in for CoordinatorLayout.LayoutParams, whose behavior CallbackAdapter's
 * CoordinatorLayout-insets role reads under the name a (private to the served class).
 */
public class d_2 extends ViewGroup.MarginLayoutParams {
    public Object a;

    public d_2(int width, int height) {
        super(width, height);
    }
}
