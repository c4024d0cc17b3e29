package X2;

/**
 * Stand-in for Play services' LifecycleDelegate, named by CallbackAdapter's lifecycle-delegate
 * role.
 */
public interface c_2 {
}
