package t0;

/**
 * Stand-in for androidx.core's WindowInsetsCompat.Impl, whose consumed flag CallbackAdapter's
 * CoordinatorLayout-insets role reads.
 */
public class x0_2 {
    public boolean m() {
        return false;
    }
}
