package sdk;

import android.content.Context;

/**
 * Stand-in for Facebook's FacebookSdk, read by RoutingCallback's referrer and app-events roles:
 * only the members they read.
 */
public class SdkState {
    public static SdkState instance;

    public static Context getApplicationContext() {
        return null;
    }
}
