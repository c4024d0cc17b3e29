package compat;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for androidx.core's package-private ActivityRecreator, read by DeferredRunnable's
 * kind 2 recreate path: only the static fields it reads.
 */
public class ActivityRecreator {
    public static Method requestRelaunchMethod;
    public static Method performStopMethod;
    public static Method performStopLegacyMethod;
    public static Field tokenField;
    public static Field mainThreadField;
    public static Handler mainHandler;
}
