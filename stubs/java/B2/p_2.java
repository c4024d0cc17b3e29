package B2;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for ViewPager2's PageAwareAccessibilityProvider (private to the served ViewPager2),
 * named by CallbackAdapter's page-back role: only the pager it belongs to.
 */
public class p_2 {
    public ViewPager2 O;
}
