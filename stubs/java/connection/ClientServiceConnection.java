package connection;

import android.content.ComponentName;

import client.ServiceClient;

/**
 * Stand-in for androidx.browser's CustomTabsServiceConnection, which ServiceBinder's custom-tabs
 * role extends: only the two callbacks it overrides.
 */
public abstract class ClientServiceConnection {
    public abstract void onServiceConnected(ComponentName name, ServiceClient client);

    public abstract void onServiceDisconnected(ComponentName name);
}
