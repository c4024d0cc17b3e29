package app.notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Tells whether the app may post notifications: the app's notification switch, which on
 * Android 13 and later follows the POST_NOTIFICATIONS grant.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static boolean isEnabled(Context context) {
        // This reads the app-level switch only, so a disabled individual channel still reads as
        // enabled.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
