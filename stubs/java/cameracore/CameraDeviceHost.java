package cameracore;

/**
 * Stand-in for CameraX's camera quirks registry, read by RoutingCallback's (CameraDeviceHost)
 * constructor: only the lookup it calls.
 */
public class CameraDeviceHost {
    public Object get(Class<?> type) {
        return null;
    }
}
