package cameracore;

/**
 * Stand-in for CameraX's Config, named by RoutingCallback's camera-config role: a type only.
 */
public interface ContextValue {
}
