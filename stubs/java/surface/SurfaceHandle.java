package surface;

/**
 * Stand-in for a CameraX surface, named by RoutingCallback's snapshot role: a type only.
 */
public class SurfaceHandle {
}
