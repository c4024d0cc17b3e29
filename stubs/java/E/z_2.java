package E;

/**
 * Stand-in for CameraX's Config.OptionPriority (androidx.camera is not served), named by
 * CallbackAdapter's camera-config role.
 */
public enum z_2 {
}
