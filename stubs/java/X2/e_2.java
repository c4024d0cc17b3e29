package X2;

/**
 * Stand-in for Play services' OnDelegateCreatedListener under the name CallbackAdapter's
 * lifecycle-delegate role uses.
 */
public interface e_2 {
    void X(c_2 delegate);
}
