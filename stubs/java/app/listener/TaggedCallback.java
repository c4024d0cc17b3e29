package app.listener;

/**
 * Stand-in for the Facebook SDK's FacebookCallback of a login result, held by
 * RequestLauncherCallback: no members.
 */
public interface TaggedCallback {
}
