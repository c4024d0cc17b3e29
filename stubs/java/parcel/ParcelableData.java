package parcel;

import android.os.Parcel;

/**
 * Stand-in for a Play services request parcelable, written by RoutingCallback's binder-call role:
 * only the member it calls.
 */
public class ParcelableData {
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
