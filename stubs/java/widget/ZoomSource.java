package widget;

/**
 * Stand-in for a CameraX zoom internal (androidx.camera is not served), named by TaskCallback's
 * implements clause: no member of it is used.
 */
public interface ZoomSource {
}
