/*
 * Registers one notification channel by id and display name, at default importance, through the
 * system NotificationManager.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Creates the app's notification channels (Android O and later).
 */
public class NotificationChannels {
    public static void createNotificationChannel(Context context, String id, String name) {
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        // Registering an id that already exists updates that channel instead of adding a second
        // one.
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
