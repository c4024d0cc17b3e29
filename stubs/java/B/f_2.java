package B;

/**
 * Stand-in for CameraX's Config.OptionMatcher (androidx.camera is not served), the argument of
 * CallbackAdapter's camera-config option search.
 */
public interface f_2 {
}
