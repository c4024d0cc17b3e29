package events;

/**
 * Stand-in for an unidentified library-internal callback that DeferredRunnable's secondary
 * constructor takes and its kind 7 calls: only the method it calls.
 */
public interface EventCallback {
    void onEvent();
}
