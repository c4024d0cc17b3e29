package app.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BleNotificationTest {
    private static final String MAC = "00:11:22:33:44:55";

    /** A tag's notification goes from the GATT callback to the stream the screens observe. */
    @Test
    public void notificationOfConnectedTagReachesSubjects() throws Throwable {
        BleManager ble = BleManager.getInstance();
        BluetoothDevice device = ble.bluetoothAdapter.getRemoteDevice(MAC);
        new ConnectFunction(ble, device).apply(0L);
        BluetoothGatt gatt = ble.gatts.get(MAC);
        ShadowBluetoothGatt tag = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleManager.NOTIFY_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(notify);
        tag.addDiscoverableService(service);

        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        byte[] press = {2, 0, 0, 0, 3};
        tag.getGattCallback().onCharacteristicChanged(gatt, notify, press);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ble.subjects.getDeviceSet().getValue().contains(MAC));
        assertEquals(MAC, ble.subjects.deviceState().getValue());
        assertArrayEquals(press, (byte[]) ble.pendingDevices.get(MAC));
    }
}
