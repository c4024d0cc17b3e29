package work;

/**
 * Stand-in for an unidentified library-internal runner called by DeferredRunnable's last kind:
 * only the static method it calls.
 */
public class WorkRunner {
    public static void execute(Object task) {
    }
}
