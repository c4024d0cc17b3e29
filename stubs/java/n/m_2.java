package n;

import android.view.Menu;

/**
 * Stand-in for AppCompat's MenuBuilder as CallbackAdapter's menu roles name it: a Menu.
 */
public abstract class m_2 implements Menu {
}
