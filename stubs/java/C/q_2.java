package C;

import E.X_2;
import E.c_2;
import E.z_2;

import java.util.Set;

/**
 * Stand-in for the default methods of CameraX's ReadableConfig (androidx.camera is not served),
 * which CallbackAdapter's camera-config role calls as statics: only those.
 */
public final class q_2 {
    /**
     * This returns a fixed false; CameraX's default asks the config.
     */
    public static boolean a(X_2 config, c_2 key) {
        return false;
    }

    public static Set l(X_2 config) {
        return null;
    }

    public static Object o(X_2 config, c_2 key, Object valueIfMissing) {
        return null;
    }

    public static Set h(X_2 config, c_2 key) {
        return null;
    }

    public static Object p(X_2 config, c_2 key, z_2 priority) {
        return null;
    }

    public static Object n(X_2 config, c_2 key) {
        return null;
    }

    public static z_2 g(X_2 config, c_2 key) {
        return null;
    }
}
