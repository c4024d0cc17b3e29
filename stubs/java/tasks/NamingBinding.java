package tasks;

/**
 * Stand-in for ViewPager2's PageAwareAccessibilityProvider, read by
 * RoutingCallback's pager role: only the pager field it reads.
 */
public class NamingBinding {
    public Object pager;
}
