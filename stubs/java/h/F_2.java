package h;

/**
 * Stand-in for AppCompat's ToolbarActionBar, read by CallbackAdapter's menu role: its decor
 * toolbar (whose toolbar tells whether the overflow menu shows) and its window callback.
 */
public class F_2 {
    public Decor a;
    public t_2 b;

    /** The decor toolbar wrapper: only its toolbar. */
    public static class Decor {
        public Bar a;
    }

    /** The toolbar: only whether its overflow menu is showing. */
    public static class Bar {
        /**
         * Always false here, whatever the toolbar shows.
         */
        public boolean p() {
            return false;
        }
    }
}
