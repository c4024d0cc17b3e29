package callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.util.Log;

import app.media.AlertSoundPlayer;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.PairDevice;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.data.http.ResponseStatus;

import app.callback.BleManager;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

/**
 * Gets the connect result of scheduleConnect on the main thread: the tag being paired is handed to
 * the pairing stream, a failed connect is closed and, while pairing, reported as a timeout.
 * Built by the background service (kind 0), it handles a tag's notification (the MAC whose bytes
 * wait in BleManager.pendingDevices) as the main screen does in the foreground.
 */
public final class DeviceObserver implements Observer<Object>, androidx.lifecycle.Observer<String> {
    public final BleManager manager;
    public final BluetoothDevice device;
    public Context service;
    public int kind;

    /**
     * The kind (19) and the flag select nothing here.
     */
    public DeviceObserver(BleManager manager, BluetoothDevice device, int kind, boolean flag) {
        // Through this constructor alone, service stays null and kind stays 0.
        this.manager = manager;
        this.device = device;
    }

    public DeviceObserver(Context service, int kind) {
        // In this form device is null, so only onChanged may run; onNext, onError and isPairing
        // need a device.
        this(BleManager.getInstance(), null, kind, false);
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onChanged(String mac) {
        HashMap pendingDevices = manager.pendingDevices;
        // Only the user's own tags that have bytes waiting are handled; a MAC with no pending
        // bytes is ignored.
        if (mac == null || !AppConfig.getInstance().isUserDeviceMac(mac) || !pendingDevices.containsKey(mac)) {
            return;
        }
        // state[0] is read without a length check, so the pending bytes must hold at least one
        // byte.
        byte[] state = (byte[]) pendingDevices.get(mac);
        SpotDevice userDevice = AppConfig.getInstance().getUserDevice(mac);
        // The tag's button asks for the phone: it rings, once per notification.
        if (userDevice.isFindYourPhone() && (state[0] == 2 || (state.length >= 5 && state[4] == 3))) {
            AlertSoundPlayer.start("Standard");
            // Removing the bytes makes a repeated onChanged for the same MAC do nothing until new
            // bytes arrive.
            pendingDevices.remove(mac);
        }
        // The tag stopped ringing.
        if (userDevice.isFinding() && (state[0] == 1 || (state.length >= 5 && state[4] == 2))) {
            userDevice.setFinding(false);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object address) {
        // Only the tag being paired is passed on; other successful connects need nothing here.
        if (isPairing()) {
            manager.subjects.pairing().setValue(device.getAddress());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w("BleManager", "connect to " + device.getAddress() + " failed", e);
        // The GATT is taken out of the map first so no later lookup finds a closed connection.
        // disconnect comes before close, which releases the client.
        BluetoothGatt gatt = manager.gatts.remove(device.getAddress());
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        if (isPairing()) {
            // Outside pairing, a failed connect is only closed, and no status reaches the UI.
            manager.stateHolder.setValue(ResponseStatus.TIME_OUT_DISCONNECT);
        }
    }

    @Override
    public void onComplete() {
    }

    private boolean isPairing() {
        // pairDevice is read once so the null check and the address compare see the same object.
        PairDevice pairing = BleManager.pairDevice;
        return pairing != null && device.getAddress().equals(pairing.getBluetoothDevice().getAddress());
    }
}
