package b2;

/**
 * Stand-in for androidx.core's Preconditions in the form CallbackAdapter's future-completer role
 * calls (checkState(boolean, String) in the served class).
 */
public final class b_2 {
    /**
     * Never throws here, unlike checkState on false.
     */
    public static void f(String message, boolean expression) {
    }
}
