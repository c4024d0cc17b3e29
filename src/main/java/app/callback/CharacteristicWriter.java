package app.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * The write step of writeData: sends one command frame to the tag at address and emits whether
 * the write was started; false when the tag has no open GATT or no command characteristic.
 */
public final class CharacteristicWriter implements Function<Object, ObservableSource<Boolean>> {
    public final BleManager manager;
    public final String address;
    public final byte[] value;

    public CharacteristicWriter(BleManager manager, String address, byte[] value) {
        this.manager = manager;
        this.address = address;
        this.value = value;
    }

    @Override
    public ObservableSource<Boolean> apply(Object tick) {
        // A null address or missing gatt gives false.
        BluetoothGatt gatt = address == null ? null : manager.gatts.get(address);
        BluetoothGattCharacteristic characteristic = gatt == null ? null : BleGattCallback.find(gatt, BleManager.COMMAND_CHARACTERISTIC_UUID);
        if (characteristic == null) {
            return Observable.just(false);
        }
        // The value is set on the shared characteristic right before the write that sends it.
        characteristic.setValue(value);
        // True means the write was started, not that the tag acknowledged it.
        return Observable.just(gatt.writeCharacteristic(characteristic));
    }
}
