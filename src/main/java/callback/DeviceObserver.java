package callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.tordadex.findn.data.entity.PairDevice;
import com.tordadex.findn.data.http.ResponseStatus;

import app.callback.BleManager;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Gets the connect result of scheduleConnect on the main thread: the tag being paired is handed to
 * the pairing stream, a failed connect is closed and, while pairing, reported as a timeout.
 */
public final class DeviceObserver implements Observer<Object> {
    public final BleManager manager;
    public final BluetoothDevice device;

    /**
     * The kind (19) and the flag select nothing here.
     */
    public DeviceObserver(BleManager manager, BluetoothDevice device, int kind, boolean flag) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object address) {
        if (isPairing()) {
            manager.subjects.pairing().setValue(device.getAddress());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w("BleManager", "connect to " + device.getAddress() + " failed", e);
        BluetoothGatt gatt = manager.gatts.remove(device.getAddress());
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        if (isPairing()) {
            manager.stateHolder.setValue(ResponseStatus.TIME_OUT_DISCONNECT);
        }
    }

    @Override
    public void onComplete() {
    }

    private boolean isPairing() {
        PairDevice pairing = BleManager.pairDevice;
        return pairing != null && device.getAddress().equals(pairing.getBluetoothDevice().getAddress());
    }
}
