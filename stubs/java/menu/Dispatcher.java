package menu;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Stand-in for AppCompat's CascadingMenuPopup, named by RoutingCallback's menu-hover role: only the
 * fields it reads.
 */
public class Dispatcher {
    public Handler handler;
    public ArrayList<Entry> entries;
}
