package O2;

/**
 * Stand-in for Play services' ICancelToken, named by CallbackAdapter's cancel-token role.
 */
public interface h_2 {
}
