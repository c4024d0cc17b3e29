package events;

/**
 * Stand-in for an unidentified library-internal value passed to DeferredRunnable's secondary
 * constructor, which does not keep it: no members.
 */
public class EventState {
}
