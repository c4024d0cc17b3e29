package util;

import android.os.Parcel;

import java.util.HashMap;

/**
 * Stand-in for the Facebook SDK's Utility, whose parcel map reader ParcelableCreator's login-client
 * role calls: only that method.
 */
public final class UriBuilder {
    /**
     * Always null here, and nothing is read from the parcel; the Facebook SDK's reader consumes
     * the map from the parcel and returns it.
     */
    public static HashMap<String, String> readHashMap(Parcel parcel) {
        return null;
    }
}
