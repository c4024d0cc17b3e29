/*
 * Declares an abstract class with no members, holding no state or behaviour.
 */
package app.listener;

public abstract class ResponseStatusSwitchMap {
}
