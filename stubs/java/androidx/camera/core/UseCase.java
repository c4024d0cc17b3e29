package androidx.camera.core;

/**
 * Stand-in for CameraX's androidx.camera.core.UseCase (androidx.camera is not served here): the
 * common type of what ProcessCameraProvider binds.
 */
public abstract class UseCase {
}
