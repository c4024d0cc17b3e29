package layout;

/**
 * Stand-in for an unidentified library-internal target of DeferredRunnable's kind 9: only the
 * method it calls.
 */
public interface LayoutUpdater {
    void update();
}
