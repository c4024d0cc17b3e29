package E;

import B.f_2;

/**
 * Stand-in for CameraX's Config (androidx.camera is not served), which CallbackAdapter's
 * camera-config role hands its option search to: only that method.
 */
public interface A_2 {
    void v(f_2 matcher);
}
