package h;

import android.view.Window;

/**
 * Stand-in for AppCompat's window callback wrapper, through which CallbackAdapter's menu role
 * reports the panel.
 */
public interface t_2 extends Window.Callback {
}
