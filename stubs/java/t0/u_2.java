package t0;

import android.view.View;

/**
 * Stand-in for androidx.core's OnApplyWindowInsetsListener in the form CallbackAdapter's
 * CoordinatorLayout-insets role overrides.
 */
public interface u_2 {
    z0_2 o(View view, z0_2 insets);
}
