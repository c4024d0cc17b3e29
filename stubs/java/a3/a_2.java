package a3;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Stand-in for Play services' base binder proxy, used by CallbackAdapter's cancel-token role: only
 * the remote binder and the parcel it obtains.
 */
public class a_2 {
    public IBinder e;

    /**
     * This gives null; the real proxy obtains a Parcel.
     */
    public Parcel f() {
        return null;
    }
}
