package accessibility;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Stand-in for Material's SwipeDismissBehavior as TaskCallback's swipe-dismiss role reads it
 * (Material 1.2.1 keeps swipeDirection package-private): only the field that role reads.
 */
public class SwipeDismissTarget extends SwipeDismissBehavior {
    /**
     * This is a separate field from SwipeDismissBehavior's, so setSwipeDirection leaves it
     * unchanged.
     */
    public int swipeDirection;
}
