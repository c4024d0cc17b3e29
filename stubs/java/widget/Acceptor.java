package widget;

/**
 * Stand-in for Play services' RemoteCall, named by RoutingCallback's binder-call role: only the
 * member that role overrides.
 */
public interface Acceptor {
    void accept(Object client, Object operation);
}
