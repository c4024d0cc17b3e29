package E;

import B.f_2;

import java.util.Set;

/**
 * Stand-in for CameraX's ReadableConfig (androidx.camera is not served), named by CallbackAdapter's
 * camera-config role: only the members that role overrides.
 */
public interface X_2 {
    boolean u(c_2 key);

    Set C();

    Object A(c_2 key, Object valueIfMissing);

    void v(f_2 matcher);

    Set O(c_2 key);

    Object D(c_2 key, z_2 priority);

    Object m(c_2 key);

    A_2 s();

    z_2 G(c_2 key);
}
