package E;

/**
 * Stand-in for CameraX's Config.Option (androidx.camera is not served), the key type of
 * CallbackAdapter's camera-config role.
 */
public abstract class c_2 {
}
