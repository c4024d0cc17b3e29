package widget;

/**
 * Stand-in for a CameraX zoom internal (androidx.camera is not served), named by ServiceWrapper's
 * implements clause: no member of it is used.
 */
public interface Controller {
}
