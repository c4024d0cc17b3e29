package dispatch;

/**
 * Stand-in for an unidentified library-internal task that DeferredRunnable's kind 13 runs: only
 * the method it calls.
 */
public class DispatchTask {
    public void perform() {
    }
}
