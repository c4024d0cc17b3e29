package q2;

/**
 * Stand-in for androidx.core's Pools.Pool, named by CallbackAdapter's engine-job role.
 */
public interface c_2 {
}
