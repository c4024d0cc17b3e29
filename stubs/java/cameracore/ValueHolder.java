package cameracore;

/**
 * Stand-in for a CameraX value holder guarded by a lock, built by RoutingCallback's (int)
 * constructor: only that constructor.
 */
public class ValueHolder {
    public ValueHolder(Object lock) {
    }
}
