package X;

import android.view.View;

/**
 * Stand-in for AccessibilityViewCommand in the one-argument form CallbackAdapter's ViewPager2
 * page-back role overrides (the served interface has perform(View, CommandArguments)).
 */
public interface j_2 {
    boolean g(View view);
}
