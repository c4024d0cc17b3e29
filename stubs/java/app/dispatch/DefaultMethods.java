package app.dispatch;

import java.util.Set;

import cameracore.ContextKey;
import cameracore.ContextOperator;
import cameracore.ContextScope;
import visitor.KeyVisitor;

/**
 * Stand-in for CameraX's ReadableConfig default methods and zxing's BarcodeFormat name, which
 * RoutingCallback's camera-config and UPC-A roles call: only the members those roles call.
 */
public final class DefaultMethods {
    /**
     * Each member ignores its arguments and returns null, false or nothing, whereas CameraX's
     * ReadableConfig defaults forward each call to getConfig().
     */
    public static Object valueOrDefault(ContextOperator operator, ContextKey key, Object defaultValue) {
        return null;
    }

    public static Set keys(ContextOperator operator) {
        return null;
    }

    public static Object valueInScope(ContextOperator operator, ContextKey key, ContextScope scope) {
        return null;
    }

    public static ContextScope scopeOf(ContextOperator operator, ContextKey key) {
        return null;
    }

    public static Set scopesOf(ContextOperator operator, ContextKey key) {
        return null;
    }

    public static Object valueOf(ContextOperator operator, ContextKey key) {
        return null;
    }

    public static boolean contains(ContextOperator operator, ContextKey key) {
        return false;
    }

    public static void visitKeys(ContextOperator operator, KeyVisitor visitor) {
    }

    public static String formatName(int format) {
        return null;
    }
}
