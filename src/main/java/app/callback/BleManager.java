/*
 * Keeps one shared Bluetooth LE manager. getInstance builds it lazily, and init must follow with a
 * Context, because init creates the scanner, the scan settings and the background handler that
 * later calls use. GATT handles are looked up in gatts by device address, while deviceNames maps
 * address to name, so each by-name method first turns the name into an address with
 * findKeyByValue. Connects and scan refreshes are throttled by stored timestamps and run as RxJava
 * timers whose later steps are helper objects built around this manager. Writes wait 100 ms on a
 * timer, and notification setup waits 1000 ms on the handler thread.
 */
package app.callback;

import callback.DeviceObserver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.Toast;

import com.tordadex.findn.data.entity.PairDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.util.TimeUtils;

import permission.LocationPermissionHelper;

import state.BleSubjects;
import state.StateHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class BleManager {
    public static PairDevice pairDevice;
    /**
     * Volatile so that the unlocked read in getInstance only sees the instance after the fields
     * set before the assignment.
     */
    public static volatile BleManager instance;
    public BluetoothAdapter bluetoothAdapter;
    public Context context;
    /**
     * Address to name; several addresses may share a name, and findKeyByValue then returns
     * whichever matching entry iteration meets first, in no set order.
     */
    public ConcurrentHashMap<String, String> deviceNames;
    public ConcurrentHashMap devices;
    public long lastConnectTime;
    public long lastDeviceTime;
    public long lastRefreshTime;
    public long lastTimestamp;
    public BluetoothManager bluetoothManager;
    public LocationPermissionHelper bleStatus;
    public BluetoothLeScanner scanner;
    public HashMap cachedValues;
    /**
     * Keyed by device address; entries are only disconnected by the disconnect methods and are
     * closed and removed only by reset.
     */
    public ConcurrentHashMap<String, BluetoothGatt> gatts;
    public HandlerThread handlerThread;
    public Handler handler;
    public int errorCount;
    public boolean initialized;
    public HashMap pendingDevices;
    public BleSubjects subjects;
    public StateHolder stateHolder;
    public ArrayList<ScanFilter> scanFilters;
    public ScanSettings scanSettings;

    public static byte[] prefixBytes = {0, 3, 52, 0};

    /**
     * The tag's command characteristic (every writeData frame) and the one it notifies on; the
     * code names neither and no public standard fits, so these are the tag's contract here.
     */
    public static final UUID COMMAND_CHARACTERISTIC_UUID = UUID.fromString("f1d0a001-6e2c-4b8a-9d3e-5a7c1b2e4f60");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("f1d0a002-6e2c-4b8a-9d3e-5a7c1b2e4f60");

    /**
     * One scan callback and one GATT callback serve every scan and every connection.
     */
    public final BleScanCallback scanCallback = new BleScanCallback(this);
    public final BleGattCallback gattCallback = new BleGattCallback(this);

    /**
     * Tells whether an identifier is one of the user's tags; the app sets it (the BLE layer does
     * not see the account), and until then no tag is reconnected from a scan.
     */
    public Predicate<String> isUserDevice = identifier -> false;

    public static BleManager getInstance() {
        BleManager localInstance = instance;
        // Double-checked locking: the lock is taken only while no instance exists, and the re-read
        // inside it stops two racing threads from each building one.
        if (localInstance == null) {
            synchronized (BleManager.class) {
                localInstance = instance;
                if (localInstance == null) {

                    BleManager instance = new BleManager();

                    instance.lastConnectTime = 0;
                    instance.lastDeviceTime = 0;
                    instance.lastRefreshTime = 0;
                    instance.lastTimestamp = 0;
                    instance.errorCount = 0;
                    instance.initialized = false;
                    instance.stateHolder = new StateHolder();

                    // Published last, after every field above is set, so a thread that skips the
                    // lock never sees a half-built manager.
                    BleManager.instance = instance;
                    localInstance = instance;
                }
            }
        }

        return localInstance;
    }

    /**
     * Closes every stored GATT and empties every per-device map, then pushes the now empty cached
     * values and a fresh empty set to the subjects so observers drop stale devices.
     */
    public final void reset() {
        devices.clear();
        // Each GATT is closed before gatts is cleared; clearing first would drop the handles with
        // their connections still open.
        gatts.values().forEach(BluetoothGatt::close);
        gatts.clear();
        cachedValues.clear();
        pendingDevices.clear();
        subjects.getValues().postValue(cachedValues);
        subjects.getDeviceSet().postValue(new HashSet<>());
    }

    public final void scheduleConnect(BluetoothDevice bluetoothDevice) {
        // lastDeviceTime is stamped only when a call passes this check, so dropped calls do not
        // push the 5000 ms window further out.
        if (!TimeUtils.hasElapsed(5000, lastDeviceTime)) {
            return;
        }

        lastDeviceTime = System.currentTimeMillis();

        // After a 1000 ms wait, ConnectFunction supplies the connect step on the io scheduler;
        // DeviceObserver then receives the outcome on the main thread.
        Observable delayed = Observable.timer(1000, TimeUnit.MILLISECONDS).flatMap(new ConnectFunction(this, bluetoothDevice)).subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        delayed.observeOn(mainScheduler).subscribe(new DeviceObserver(this, bluetoothDevice, 19, false));
    }

    public final void disconnectByName(String str) {
        String findKeyByValue = findKeyByValue(str);

        if (findKeyByValue != null) {
            disconnectByAddress(findKeyByValue);
            // Only devices and deviceNames lose the entry; the GATT stays in gatts until reset
            // closes it.
            devices.remove(findKeyByValue);
            deviceNames.remove(findKeyByValue);
        }
    }

    public final void disconnectByAddress(String str) {
        // An address with no stored GATT is ignored; disconnect does not close the handle.
        if(gatts.containsKey(str)) {
            gatts.get(str).disconnect();
        }
    }

    /**
     * Linear search over deviceNames; returns null when no name matches, including for a null
     * argument, since equals(null) is false.
     */
    public final String findKeyByValue(String str) {
        String s = null;
        for (Map.Entry<String, String> entry : deviceNames.entrySet()) {
            if (entry.getValue().equals(str)) {
                s = entry.getKey();
                break;
            }
        }
        return s;
    }

    /**
     * bluetoothAdapter must already be set before this call, because the BLE branch reads it
     * straight away.
     */
    public final void init(Context context) {

        this.context = context;
        this.bleStatus = new LocationPermissionHelper(context, 2);

        if (context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            scanner = bluetoothAdapter.getBluetoothLeScanner();
            scanFilters = new ArrayList<>();
            // A filter with no criteria matches every advertisement, so it does not narrow the
            // scan.
            scanFilters.add(new ScanFilter.Builder().build());
            ScanSettings.Builder scanMode = new ScanSettings.Builder()
                    .setScanMode(2);
            ScanSettings.Builder callbackType = scanMode
                    .setCallbackType(1);
            ScanSettings.Builder matchMode = callbackType
                    .setMatchMode(1);

            if (bluetoothAdapter.isOffloadedScanBatchingSupported()) {
                // A zero report delay delivers each result as it arrives instead of in batches.
                matchMode.setReportDelay(0L);
            }

            scanSettings = matchMode.build();
            // This thread runs the delayed GATT tasks that enableNotifications posts.
            handlerThread = new HandlerThread("BleWorkHandlerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        } else {
            // Without BLE only the context and the permission helper are set; the scanner, scan
            // settings and handler stay unset.
            Toast.makeText(context, 2131886411, Toast.LENGTH_LONG).show();
        }
    }

    public final boolean isConnected(String str) {
        boolean isConnected = false;

        // Permission and enabled state are checked first, so the adapter is not queried when
        // either is missing; a null address also yields false.
        if (!bleStatus.isGranted() || !bleStatus.isEnabled()) {
            return false;
        }

        if (str != null) {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(str);
            isConnected = bluetoothManager.getConnectionState(device, 7) == BluetoothProfile.STATE_CONNECTED;
        }

        return isConnected;
    }

    public final boolean isConnectedByName(String str) {
        String findKeyByValue = findKeyByValue(str);
        // A missing address, or one shorter than two characters, yields false without asking the
        // system.
        return findKeyByValue != null && findKeyByValue.length() >= 2 && isConnected(findKeyByValue);
    }

    public final void enableNotifications(String str) {
        if (str == null || !gatts.containsKey(str)) {
            return;
        }

        BluetoothGatt bluetoothGatt = gatts.get(str);
        // Returns silently when the service or its characteristic is absent, for example before
        // services were discovered on this GATT.
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString("87290102-3c51-43b1-a1a9-11b9dc38478b"));
        BluetoothGattCharacteristic characteristic = null;
        if (service != null) {
            characteristic = service.getCharacteristic(UUID.fromString("6aa50007-6352-4d57-a7b4-003a416fbb0b"));
        }

        if (characteristic == null) {
            return;
        }

        // GattTask in mode 1 runs 1000 ms later on the handler thread, not on the caller's thread.
        handler.postDelayed(new GattTask(this, bluetoothGatt, characteristic, 1), 1000);
    }

    public final Observable writeData(String name, byte[] value) {
        // Cold: nothing is written until subscribed; each subscription waits 100 ms and then lets
        // CharacteristicWriter supply the write observable for this name and value.
        return Observable
                .timer(100, TimeUnit.MILLISECONDS)
                .flatMap(new CharacteristicWriter(this, name, value));
    }

    public final void refresh() {
        // lastRefreshTime is stamped only when the 10000 ms check passes; the scan state is posted
        // as false before the new scan step starts.
        if (!TimeUtils.hasElapsed(10000, lastRefreshTime)) {
            return;
        }

        lastRefreshTime = System.currentTimeMillis();
        subjects.getScanState().postValue(false);

        Observable delayed = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .flatMap(new ScanStep(this, 4));
        Scheduler timeScheduler = Schedulers.computation();
        Objects.requireNonNull(timeScheduler, "scheduler is null");

        // timeInterval pairs each emission with the milliseconds since the previous emission or
        // the subscription, measured on the computation scheduler; the ScanStep objects with modes
        // 1, 2 and 3 receive the items, the error and the completion.
        delayed.timeInterval(
                TimeUnit.MILLISECONDS,
                timeScheduler
        )
                .subscribeOn(Schedulers.io())
                .observeOn(timeScheduler)
                .subscribe(
                                new ScanStep(this, 1),
                                new ScanStep(this, 2),
                                new ScanStep(this, 3));
    }
}
