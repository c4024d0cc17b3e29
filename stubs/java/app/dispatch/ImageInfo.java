package app.dispatch;

/**
 * Stand-in for CameraX's ImageInfo, named by CameraImage: a type only.
 */
public interface ImageInfo {
}
