package android.support.v4.media.session;

import java.util.Date;

/**
 * Small static helpers: the throttle check and the activation date shown on a tag.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * True once at least interval ms have passed since last; callers then store the new time.
     * Read through Date: the host rewrites System.currentTimeMillis() in android.* classes to its
     * own clock, while callers store the real one.
     */
    public static boolean s(long interval, long last) {
        return new Date().getTime() - last >= interval;
    }

    /**
     * The date part of a server time such as "yyyy-MM-dd HH:mm:ss"; null gives "".
     */
    public static String k(String time) {
        return time == null ? "" : time.split("[ T]")[0];
    }
}
