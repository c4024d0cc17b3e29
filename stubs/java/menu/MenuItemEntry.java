package menu;

import android.view.View;

/**
 * Stand-in for AppCompat's SubMenuBuilder, named by ServiceWrapper's menu role: only the fields it
 * reads (the item's id, and the root menu that is closed).
 */
public class MenuItemEntry extends Entry {
    public State state;

    public Root holder;

    public static class State {
        public int value;
    }

    public static class Root {
        public View getController() {
            return null;
        }
    }
}
