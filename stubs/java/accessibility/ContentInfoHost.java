package accessibility;

import android.view.View;

/**
 * Stand-in for androidx.core's AccessibilityViewCommand (its perform takes two arguments), named by
 * TaskCallback's swipe-dismiss role: only the member it implements.
 */
public interface ContentInfoHost {
    boolean perform(View view);
}
