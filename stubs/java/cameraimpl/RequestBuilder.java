package cameraimpl;

/**
 * Stand-in for CameraX's MutableOptionsBundle (androidx.camera is not served), named by
 * ServiceWrapper's request builder role: only the members that role calls.
 */
public class RequestBuilder {
    /**
     * Gives null, unlike CameraX's new bundle.
     */
    public static RequestBuilder create() {
        return null;
    }

    public void set(MetadataKey key, Object value) {
    }
}
