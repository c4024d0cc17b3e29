package layout;

/**
 * Stand-in for an unidentified library-internal scheduler processed by DeferredRunnable's kind 12:
 * only the static method it calls.
 */
public class LayoutScheduler {
    public static void process(LayoutScheduler scheduler) {
    }
}
