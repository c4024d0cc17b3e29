package androidx.camera.core;

/**
 * Stand-in for CameraX's androidx.camera.core.Camera (androidx.camera is not served here): what
 * ProcessCameraProvider.bindToLifecycle returns. The app calls none of its members.
 */
public interface Camera {
}
