package tasks;

/**
 * Stand-in for androidx.core ActivityRecreator's two posted lambdas, built by DeferredRunnable's
 * kind 2: only the constructor it calls.
 */
public class PairRunnable implements Runnable {
    public PairRunnable(Object first, Object second, int kind) {
    }

    @Override
    public void run() {
    }
}
