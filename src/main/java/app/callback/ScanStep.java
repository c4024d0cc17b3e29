package app.callback;

import android.util.Log;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import state.BleSubjects;

/**
 * The scan steps of refresh(): kind 4 starts the scan, kind 1 stops it when its window ends,
 * kind 2 stops it when the chain fails, kind 3 is the completion.
 */
public final class ScanStep implements Function<Object, ObservableSource<?>>, Consumer<Object>, Action {
    public final BleManager manager;
    public final int kind;

    public ScanStep(BleManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    /**
     * Kind 4: restarts the scan and returns its 30 s window; no scan (an empty window) without
     * permission, adapter or scanner.
     */
    @Override
    public ObservableSource<?> apply(Object tick) {
        if (!canScan()) {
            return Observable.empty();
        }
        // Stopping first restarts the scan; starting again with the same callback while it runs
        // fails as already started.
        manager.scanner.stopScan(manager.scanCallback);
        manager.scanner.startScan(manager.scanFilters, manager.scanSettings, manager.scanCallback);
        BleSubjects.onMain(() -> manager.subjects.getScanState().setValue(true));
        // The window comes from BleResultFunction kind 0.
        return (ObservableSource<?>) new BleResultFunction(0).apply(true);
    }

    /**
     * Kind 1 gets the timed end of the window, kind 2 the error; both stop the scan.
     */
    @Override
    public void accept(Object value) {
        // Only kind 2 is handed a Throwable.
        if (kind == 2) {
            Log.w("BleManager", "scan failed", (Throwable) value);
        }
        // The stop is skipped when no scanner can be had.
        if (canScan()) {
            manager.scanner.stopScan(manager.scanCallback);
        }
        BleSubjects.onMain(() -> manager.subjects.getScanState().setValue(false));
    }

    /**
     * Kind 3: nothing is left to do once the window has ended.
     */
    @Override
    public void run() {
    }

    /**
     * The scanner is fetched again when init ran with Bluetooth off.
     */
    private boolean canScan() {
        // Any missing status, permission or adapter means no scan.
        if (manager.bleStatus == null || !manager.bleStatus.isGranted() || !manager.bleStatus.isEnabled()) {
            return false;
        }
        if (manager.scanner == null) {
            // Can still be null while Bluetooth is off.
            manager.scanner = manager.bluetoothAdapter.getBluetoothLeScanner();
        }
        return manager.scanner != null;
    }
}
