package appevents;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Facebook's InternalAppEventsLogger, built and called by RoutingCallback's app-events
 * role: only the members it uses.
 */
public class AppEventLogger {
    public AppEventLogger(Context context, String applicationId) {
    }

    /**
     * Drops the event here, unlike Facebook's logger.
     */
    public void logEvent(Bundle parameters, String eventName) {
    }
}
