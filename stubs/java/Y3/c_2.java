package Y3;

import java.lang.reflect.Constructor;

/**
 * Stand-in for Gson's ReflectionHelper under the name CallbackAdapter's object-constructor role
 * calls (the served class names it constructorToString).
 */
public final class c_2 {
    /**
     * This gives null; Gson returns the constructor as text.
     */
    public static String b(Constructor constructor) {
        return null;
    }
}
