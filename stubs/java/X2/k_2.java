package X2;

/**
 * Stand-in for a queued action of Play services' DeferredLifecycleHelper, which
 * CallbackAdapter's lifecycle-delegate role runs: only that method.
 */
public interface k_2 {
    void b();
}
