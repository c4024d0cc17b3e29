package widget;

import menu.Entry;
import menu.NavigationListener;

/**
 * Stand-in for AppCompat's ActionMenuPresenter, named by ServiceWrapper's menu role: only the
 * fields it reads and writes.
 */
public class NavController {
    public Entry current;

    public int selected;

    public NavigationListener listener;
}
