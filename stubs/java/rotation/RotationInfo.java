package rotation;

/**
 * Stand-in for a CameraX camera quirk, looked up by RoutingCallback's (CameraDeviceHost)
 * constructor: a type only.
 */
public class RotationInfo {
}
