package app.dispatch;

/**
 * Stand-in for the Facebook SDK's custom-tab prefetch helper, which ServiceBinder's custom-tabs
 * role notifies once a client is connected: only that call.
 */
public final class FacebookUserSettings {
    public static void onClientConnected() {
    }
}
