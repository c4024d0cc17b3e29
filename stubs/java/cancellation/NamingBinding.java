package cancellation;

/**
 * Stand-in for ViewPager2's PageAwareAccessibilityProvider (named tasks.NamingBinding in the first
 * commit), read by RoutingCallback's pager role: only the pager field it reads.
 */
public class NamingBinding {
    public Object pager;
}
