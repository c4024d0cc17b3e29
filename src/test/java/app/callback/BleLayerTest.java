/*
 * Robolectric tests of the BLE layer. The first test drives the GATT callback of a shadowed
 * connection directly and checks that a notification reaches BleManager's subjects and
 * pendingDevices. The second runs the app's own scan, connect and write calls against a TagStandIn
 * tag. Both tests use the BleManager singleton, so time fields left by an earlier test in the JVM
 * carry over and are zeroed before each step. The helpers build 25-byte command frames and poll
 * the main looper while Rx timers run on real threads.
 */
package app.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.codec.HexCodec;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import tag.TagStandIn;

@RunWith(RobolectricTestRunner.class)
public class BleLayerTest {
    private static final String MAC = "00:11:22:33:44:55";
    private static final String TAG_MAC = "C0:FF:EE:00:00:01";
    private static final byte[] PRODUCT = {0x46, 0x4E, 0x01, 0x00, 0x00, 0x00, 0x10, 0x2A};

    /** A tag's notification goes from the GATT callback to the stream the screens observe. */
    @Test
    public void notificationOfConnectedTagReachesSubjects() throws Throwable {
        BleManager ble = BleManager.getInstance();
        BluetoothDevice device = ble.bluetoothAdapter.getRemoteDevice(MAC);
        new ConnectFunction(ble, device).apply(0L);
        // After ConnectFunction.apply the GATT is read back from ble.gatts under the MAC; its
        // shadow lets the test add services and invoke the registered callback.
        BluetoothGatt gatt = ble.gatts.get(MAC);
        ShadowBluetoothGatt tag = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleManager.NOTIFY_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(notify);
        tag.addDiscoverableService(service);

        // The shadow reports a successful connection first, then the notify characteristic hands
        // the five press bytes to the same callback.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        byte[] press = {2, 0, 0, 0, 3};
        tag.getGattCallback().onCharacteristicChanged(gatt, notify, press);
        // Work the callback posted to the main looper runs here, before the LiveData values are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ble.subjects.getDeviceSet().getValue().contains(MAC));
        assertEquals(MAC, ble.subjects.deviceState().getValue());
        // pendingDevices holds the raw payload for each MAC, compared byte for byte.
        assertArrayEquals(press, (byte[]) ble.pendingDevices.get(MAC));
    }

    /** The app's own BLE classes find the tag, connect to it, bind it and make it ring. */
    @Test
    public void appScansConnectsBindsAndRingsTheTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleManager ble = BleManager.getInstance();
        shadowOf(ble.bluetoothAdapter).setEnabled(true);
        ble.init(app);
        TagStandIn tag = new TagStandIn(TAG_MAC, PRODUCT, BleManager.prefixBytes);
        tag.advertise();

        // The throttles are kept from earlier tests in this JVM.
        ble.lastRefreshTime = 0;
        // refresh starts a scan; await then polls until the advertised tag fills the scanResult
        // LiveData.
        ble.refresh();
        await(() -> ble.subjects.scanResult.getValue() != null);
        ScanResult seen = ble.subjects.scanResult.getValue();
        assertEquals(TAG_MAC, seen.getDevice().getAddress());
        // Bytes 8 to 15 of the raw scan record must equal PRODUCT, so the advertisement carries
        // the product bytes at that offset.
        assertArrayEquals(PRODUCT, Arrays.copyOfRange(seen.getScanRecord().getBytes(), 8, 16));

        ble.lastDeviceTime = 0;
        // The connect runs later, so the test waits for the MAC to appear in the device set
        // instead of asserting at once.
        ble.scheduleConnect(seen.getDevice());
        await(() -> {
            Set<String> connected = ble.subjects.getDeviceSet().getValue();
            return connected != null && connected.contains(TAG_MAC);
        });
        assertTrue(tag.isConnected());

        // The serial ScanResultClickListener gives a new tag: 16 zero bytes.
        assertEquals(true, ble.writeData(TAG_MAC, frame(0xA3, new byte[16])).blockingFirst());
        // The first value of writeData is true, but the tag's ASCII reply lands in pendingDevices
        // only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals("AddSuccess".getBytes(StandardCharsets.US_ASCII), (byte[]) ble.pendingDevices.get(TAG_MAC));
        assertTrue(tag.isBound());

        // Characters 16 to 47 of the identifier are 32 hex digits, which decode to the 16-byte id
        // that the A4 ring frame carries.
        byte[] id = HexCodec.decode(tag.identifier().substring(16, 48));
        ble.writeData(TAG_MAC, frame(0xA4, id)).blockingFirst();
        assertTrue(tag.isRinging());
    }

    /** A frame as CallbackAdapter builds it: A5 A0 CMD 14, the id, the key, the key's byte sum. */
    private static byte[] frame(int command, byte[] id) {
        // Layout: bytes 0 to 3 are the header, 4 to 19 the id, 20 to 23 BleManager.prefixBytes,
        // and 24 the checksum. The sum adds signed bytes in an int and keeps its low 8 bits, so
        // key bytes 1, 2, 3, 4 give 10 and frame[24] is 0x0A.
        byte[] frame = new byte[25];
        System.arraycopy(new byte[]{(byte) 0xA5, (byte) 0xA0, (byte) command, 0x14}, 0, frame, 0, 4);
        System.arraycopy(id, 0, frame, 4, 16);
        int sum = 0;
        for (byte b : BleManager.prefixBytes) {
            sum += b;
        }
        System.arraycopy(BleManager.prefixBytes, 0, frame, 20, 4);
        frame[24] = (byte) sum;
        return frame;
    }

    /** Rx timers run in real time; what they post to the main thread runs when it is idled. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds by nanoTime. A condition that already holds returns at once.
        // Each pass sleeps 20 ms for background threads, then idles the main looper so their
        // posted work runs.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
