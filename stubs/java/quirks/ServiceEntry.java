package quirks;

/**
 * Stand-in for a CameraX quirk (androidx.camera is not served), named by TaskCallback's quirk role:
 * only the field it reads.
 */
public class ServiceEntry {
    public Object value;
}
