package events;

/**
 * Stand-in for an unidentified library-internal target of DeferredRunnable's kind 6: only the
 * method it calls.
 */
public interface EventTrigger {
    void trigger();
}
