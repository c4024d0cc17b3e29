package app.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * One GATT operation posted to the BLE work thread: kind 1 reads the characteristic (the firmware
 * version), kinds 0 and 2 write the value the caller has already set on it.
 */
public final class GattTask implements Runnable {
    public final BluetoothGatt gatt;
    public final BluetoothGattCharacteristic characteristic;
    public final int kind;

    public GattTask(BleManager manager, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int kind) {
        this.gatt = gatt;
        this.characteristic = characteristic;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 reads; every other kind writes.
        if (kind == 1) {
            gatt.readCharacteristic(characteristic);
        } else {
            // The result of starting the operation is not reported.
            gatt.writeCharacteristic(characteristic);
        }
    }
}
