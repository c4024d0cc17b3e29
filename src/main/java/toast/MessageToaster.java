package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages, mostly the server's "msg", as toasts. MyApp sets the context when the
 * app starts; callers post show on the main thread.
 */
public final class MessageToaster {

    /** The application context, set by MyApp.onCreate. */
    public static Context context;

    /**
     * No instances; show is used statically.
     */
    private MessageToaster() {
    }

    /** Shows the message; an empty or missing message, or no context yet, shows nothing. */
    public static void show(String message) {
        // Returning early drops messages sent before MyApp sets the context; they are not queued.
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
