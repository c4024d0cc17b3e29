package quirks;

/**
 * Stand-in for CameraX's DeviceQuirks (androidx.camera is not served), named by the quirk roles of
 * TaskCallback and ServiceWrapper: only the members they read.
 */
public class ServiceRegistry {
    public static ServiceRegistry instance;

    public Object get(Class type) {
        return null;
    }
}
