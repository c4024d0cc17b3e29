package app.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.tordadex.findn.data.entity.PairDevice;

import java.util.concurrent.TimeUnit;

import app.codec.HexCodec;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * The connect step of scheduleConnect: opens the GATT link and emits the MAC once the tag's
 * services are found, or fails when the link drops first or takes longer than 30 s.
 */
public final class ConnectFunction implements Function<Object, ObservableSource<String>> {
    public final BleManager manager;
    public final BluetoothDevice device;

    public ConnectFunction(BleManager manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public ObservableSource<String> apply(Object tick) {
        String address = device.getAddress();
        // Static pairing state, set while a tag is being paired.
        PairDevice pairing = BleManager.pairDevice;
        // The tag being paired is mapped to the identifier NamingSaveClickListener registers it under.
        if (pairing != null && address.equals(pairing.getBluetoothDevice().getAddress())) {
            // Identifier is hex(product value) followed by hex(serial).
            manager.deviceNames.put(address, HexCodec.encode(pairing.getProValue()) + HexCodec.encode(pairing.getSnValue()));
        }
        BluetoothGatt current = manager.gatts.get(address);
        // Already up: emits the MAC at once without reconnecting.
        if (current != null && manager.devices.containsKey(address)) {
            return Observable.just(address);
        }
        // A link still being set up from an earlier attempt is dropped for the new one.
        if (current != null) {
            manager.gatts.remove(address);
            current.close();
        }
        // Created before connectGatt so an answer that comes right after the call finds its
        // subject.
        Observable<String> link = manager.gattCallback.awaitLink(address);
        // autoConnect false makes a direct connection attempt, over LE only.
        BluetoothGatt gatt = device.connectGatt(manager.context, false, manager.gattCallback, BluetoothDevice.TRANSPORT_LE);
        // A null gatt is not stored; the link then ends by the timeout.
        if (gatt != null) {
            manager.gatts.put(address, gatt);
        }
        // After 30000 ms the link errors with a TimeoutException, and doFinally removes its
        // subject.
        return link.timeout(30000, TimeUnit.MILLISECONDS);
    }
}
