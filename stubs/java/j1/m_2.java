package j1;

/**
 * Stand-in for Glide's EngineJobListener (package-private in the served Glide), named by
 * CallbackAdapter's engine-job role.
 */
public interface m_2 {
}
