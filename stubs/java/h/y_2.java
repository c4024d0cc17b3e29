package h;

import android.view.Window;

import n.m_2;

/**
 * Stand-in for AppCompat's AppCompatDelegateImpl, whose window and action-menu close
 * CallbackAdapter's menu role uses: only those.
 */
public class y_2 {
    public Window W;

    public void q(m_2 menu) {
    }
}
