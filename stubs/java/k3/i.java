package k3;

/**
 * Stand-in for Play services' OnCompleteListener in the form CallbackAdapter's task-await role
 * overrides.
 */
public interface i {
    void onComplete(l_2 task);
}
