package cameraimpl;

/**
 * Stand-in for CameraX's Quirks container (androidx.camera is not served), named by TaskCallback's
 * quirk role: only the lookup it calls.
 */
public interface CameraDeviceHost {
    Object getService(Class type);
}
