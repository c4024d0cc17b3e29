package sdk;

/**
 * Stand-in for Facebook's auto-log-app-events setting, read by RoutingCallback's app-events role:
 * only the check it calls.
 */
public final class Flags {
    public static boolean isEnabled() {
        return false;
    }
}
