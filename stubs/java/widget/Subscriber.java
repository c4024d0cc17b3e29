package widget;

/**
 * Stand-in for CameraX's FutureCallback, named by RoutingCallback's future roles: only the members
 * those roles override.
 */
public interface Subscriber {
    void onNext(Object value);

    void onError(Throwable t);
}
