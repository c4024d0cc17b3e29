package strings;

/**
 * Stand-in for the Kotlin string helper Facebook's InstallReferrerUtil calls, named by
 * RoutingCallback's referrer role: only the member it calls.
 */
public final class StringUtils {
    public static boolean matchesPrefix(String text, String prefix) {
        return false;
    }
}
