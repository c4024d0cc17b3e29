package n;

import android.view.MenuItem;

/**
 * Stand-in for AppCompat's MenuBuilder.Callback under the names CallbackAdapter's menu role
 * overrides.
 */
public interface k_2 {
    boolean H(m_2 menu, MenuItem item);

    void J(m_2 menu);
}
