package snapshot;

/**
 * Stand-in for a CameraX surface-processing state, read by RoutingCallback's snapshot role: only the
 * fields it reads.
 */
public class Snapshot {
    public Object surfaceHandle;
    public Object permissions;
}
