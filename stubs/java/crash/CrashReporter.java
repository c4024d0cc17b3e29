package crash;

/**
 * Stand-in for Facebook's CrashShieldHandler, called by RoutingCallback's referrer role: only the
 * members it calls.
 */
public final class CrashReporter {
    public static boolean isAlreadyHandled(Object owner) {
        return false;
    }

    public static void report(Throwable thrown, Object owner) {
    }
}
