package operation;

/**
 * Stand-in for Play services' TaskCompletionSource, completed by RoutingCallback's binder-call
 * role: only the member it calls.
 */
public class SignalOperation {
    public void complete(Object result) {
    }
}
