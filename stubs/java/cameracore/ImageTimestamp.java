package cameracore;

/**
 * Stand-in for CameraX's TagBundle, named by CameraImage: only the empty bundle it reads.
 */
public class ImageTimestamp {
    /**
     * Null here, unlike CameraX's empty tag bundle.
     */
    public static ImageTimestamp EMPTY;
}
