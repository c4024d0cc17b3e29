package X2;

import java.util.LinkedList;

/**
 * Stand-in for Play services' DeferredLifecycleHelper and the accessors to its private fields that
 * CallbackAdapter's lifecycle-delegate role calls: only those.
 */
public class a_2 {
    public static void zaa(a_2 helper) {
    }

    public static LinkedList zab(a_2 helper) {
        return null;
    }

    public static void zac(a_2 helper, c_2 delegate) {
    }

    public static void zad(a_2 helper, c_2 delegate) {
    }
}
