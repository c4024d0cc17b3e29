package referrer;

import android.os.RemoteException;

import com.android.installreferrer.api.ReferrerDetails;

/**
 * Stand-in for the install referrer's InstallReferrerClient, used by RoutingCallback's referrer
 * role: only the members it calls.
 */
public class InstallReferrer {
    public ReferrerDetails getDetails() throws RemoteException {
        return null;
    }

    public void endConnection() {
    }
}
