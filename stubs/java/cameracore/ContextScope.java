package cameracore;

/**
 * Stand-in for CameraX's Config.OptionPriority, named by RoutingCallback's camera-config role: a
 * type only.
 */
public class ContextScope {
}
