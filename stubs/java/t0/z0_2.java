package t0;

/**
 * Stand-in for androidx.core's WindowInsetsCompat under the names CallbackAdapter's
 * CoordinatorLayout-insets role reads: its implementation and its top system inset.
 */
public class z0_2 {
    public x0_2 a;

    public int d() {
        return 0;
    }
}
