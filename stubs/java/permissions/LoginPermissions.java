package permissions;

/**
 * Stand-in for a CameraX holder of a surface-processing pipeline, read by RoutingCallback's
 * surface-processing and snapshot roles: only the field they read.
 */
public class LoginPermissions {
    public Object target;
}
