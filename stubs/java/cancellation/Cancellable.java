package cancellation;

import android.view.View;

/**
 * Stand-in for AndroidX's AccessibilityViewCommand (ViewPager2's page-forward action), named by
 * RoutingCallback's pager role: only the member that role overrides.
 */
public interface Cancellable {
    boolean perform(View view);
}
