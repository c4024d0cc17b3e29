package binder;

/**
 * Stand-in for a Play services BaseGmsClient, cast to by RoutingCallback's binder-call role: only
 * the service getter it calls.
 */
public class BinderClient {
    /**
     * Always null here, unlike Play services.
     */
    public Object q() {
        return null;
    }
}
