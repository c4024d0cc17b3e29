package cameraimpl;

/**
 * Stand-in for CameraX's MutableConfig (androidx.camera is not served), named by ServiceWrapper's
 * config builder role: a return type only.
 */
public interface Controller {
}
