package state;

import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.Set;

/**
 * The BLE event hub: one LiveData per stream, fed by the scan and GATT callbacks.
 */
public final class BleSubjects {
    /**
     * One handler on the main looper serves every onMain post.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Every scan result of a pairing candidate; null clears it.
     */
    public final MutableLiveData<ScanResult> scanResult = new MutableLiveData<>();

    private final MutableLiveData<Set<String>> connected = new MutableLiveData<>();
    private final MutableLiveData<String> pairingAddress = new MutableLiveData<>();
    private final MutableLiveData<String> notified = new MutableLiveData<>();
    private final MutableLiveData<String> outOfRangeId = new MutableLiveData<>();
    private final MutableLiveData<Map<String, Integer>> rssi = new MutableLiveData<>();
    private final MutableLiveData<String> disconnected = new MutableLiveData<>();
    /**
     * No stream has a start value. getValue() returns null until the first set.
     */
    private final MutableLiveData<Boolean> scanning = new MutableLiveData<>();

    /**
     * The context is not kept; the streams need none.
     */
    public BleSubjects(Context context) {
    }

    /**
     * Runs the task now on the main thread, or posts it there, so LiveData is only set on the
     * main thread and no value is merged away as postValue would.
     */
    public static void onMain(Runnable task) {
        // Already on the main thread, the task runs at once, in order with the caller. From other
        // threads tasks run later, in the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** MACs whose GATT link is up and its services found. */
    public MutableLiveData<Set<String>> getDeviceSet() {
        return connected;
    }

    /** MAC of the tag being paired once its link is up; "" clears it. */
    public MutableLiveData<String> pairing() {
        return pairingAddress;
    }

    /** MAC whose tag sent a notification or read value; the bytes are in pendingDevices. */
    public MutableLiveData<String> deviceState() {
        return notified;
    }

    /** Identifier of a user tag whose link was lost; "" clears it. */
    public MutableLiveData<String> outOfRange() {
        return outOfRangeId;
    }

    /** Last RSSI per MAC, from scan results and RSSI reads. */
    public MutableLiveData<Map<String, Integer>> getValues() {
        return rssi;
    }

    /** MAC of a tag whose GATT link went down; "" clears it. */
    public MutableLiveData<String> disconnectEvent() {
        return disconnected;
    }

    /** True while the scanner runs. */
    public MutableLiveData<Boolean> getScanState() {
        return scanning;
    }
}
