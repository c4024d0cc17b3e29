package androidx.lifecycle;

/**
 * Stand-in for an R8-repackaged Material/AppCompat internal (not in lifecycle 2.3.1), read by
 * DeferredRunnable's kind 8 expand/collapse toggle: only the two fields it reads.
 */
public class U_2 {
    public boolean M;
    public Object O;
}
