package menu;

/**
 * Stand-in for an AppCompat menu internal (a menu, or its entry in a cascading popup), which the
 * merged callbacks' menu roles name: only the field they read. Nothing in the app builds one.
 */
public class Entry {
    public Object key;
}
