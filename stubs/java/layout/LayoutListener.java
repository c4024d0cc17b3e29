package layout;

/**
 * Stand-in for an unidentified library-internal listener notified by DeferredRunnable's kinds 10
 * and 11: only the methods they call.
 */
public interface LayoutListener {
    void onStarted(LayoutListener listener);

    void onFinished(LayoutListener listener);
}
