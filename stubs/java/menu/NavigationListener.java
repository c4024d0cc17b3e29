package menu;

/**
 * Stand-in for AppCompat's MenuPresenter.Callback (its methods take a MenuBuilder), named by
 * ServiceWrapper's menu role: only the members it implements and calls.
 */
public interface NavigationListener {
    boolean onOpenSubMenu(Entry item);

    void onCloseMenu(Entry item, boolean selected);
}
