package cameracore;

/**
 * Stand-in for CameraX's Config.Option, named by RoutingCallback's camera-config role: a type only.
 */
public class ContextKey {
}
