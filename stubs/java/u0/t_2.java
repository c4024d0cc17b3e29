package u0;

/**
 * Stand-in for Glide's FactoryPools.Factory under the name CallbackAdapter's engine-job role
 * overrides (create() in the served interface).
 */
public interface t_2 {
    Object y();
}
