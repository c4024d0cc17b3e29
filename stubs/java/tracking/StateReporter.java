package tracking;

/**
 * Stand-in for an unidentified library-internal reporter called by DeferredRunnable's kind 8: only
 * the static method it calls.
 */
public class StateReporter {
    public static void report(Object source, boolean expanded) {
    }
}
