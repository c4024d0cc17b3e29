package app.util;

import java.util.Date;

/**
 * The throttle check that keeps a repeated BLE or tag event from acting twice.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * True once at least interval ms have passed since last; callers then store the new time.
     * Now is read through Date, the same wall clock the callers store with
     * System.currentTimeMillis().
     */
    public static boolean hasElapsed(long interval, long last) {
        // With interval 3000 and last 10000, a now of 13000 gives true. A last of 0 lets the first
        // event pass.
        return new Date().getTime() - last >= interval;
    }
}
