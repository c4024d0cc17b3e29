package layout;

/**
 * Stand-in for an unidentified library-internal (probably Material) expandable-view controller,
 * read by DeferredRunnable's kind 8: only the members it touches.
 */
public class LayoutController {
    public Host host;

    public boolean isExpanded() {
        return false;
    }

    public static class Host {
        public int state;

        public void collapse(boolean animate) {
        }

        public void expand(boolean animate) {
        }
    }
}
