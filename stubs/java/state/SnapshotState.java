package state;

import permissions.LoginPermissions;
import surface.SurfaceHandle;

/**
 * Stand-in for a CameraX surface-processing snapshot, built by RoutingCallback's snapshot role:
 * only the constructor it calls.
 */
public class SnapshotState {
    public SnapshotState(SurfaceHandle surface, LoginPermissions holder) {
    }
}
