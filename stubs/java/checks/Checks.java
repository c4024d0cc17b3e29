package checks;

/**
 * Stand-in for androidx.core's Preconditions.checkState (whose arguments come the other way round),
 * named by TaskCallback's dynamic range role: only the method it calls.
 */
public class Checks {
    /**
     * Never throws here, unlike checkState on false.
     */
    public static void checkState(String message, boolean expression) {
    }
}
