package tag;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.callback.BleManager;
import app.codec.HexCodec;

/**
 * Stands in for a Bluetooth tracker tag, a device that cannot be had here. It plays the tag's side
 * through Robolectric's Bluetooth shadows: it advertises to the phone's scans, accepts the app's
 * GATT connection with the tag's services, takes each write as the app makes it, answers the
 * command frames with notifications and keeps its own state (key, binding, ringing, link).
 */
public final class TagStandIn {
    /** The service holding the command and notify characteristics; the app names none. */
    public static final UUID TAG_SERVICE_UUID = UUID.fromString("f1d0a000-6e2c-4b8a-9d3e-5a7c1b2e4f60");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID VERSION_SERVICE_UUID = UUID.fromString("87290102-3c51-43b1-a1a9-11b9dc38478b");
    public static final UUID VERSION_CHARACTERISTIC_UUID = UUID.fromString("6aa50007-6352-4d57-a7b4-003a416fbb0b");
    public static final UUID INFO_SERVICE_UUID = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
    public static final UUID INFO_CHARACTERISTIC_UUID = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
    public static final UUID FD43_SERVICE_UUID = UUID.fromString("0000FD43-0000-1000-8000-00805f9b34fb");
    public static final UUID FD43_CHARACTERISTIC_UUID = UUID.fromString("94110001-6d9b-4225-a4f1-6a4a7f01b0de");
    public static final String FIRMWARE_VERSION = "1.0.3";

    /** Notifications: the ringing stopped, find your phone, camera shutter (the app shows none). */
    public static final byte[] RING_STOPPED = {0x01};
    public static final byte[] FIND_PHONE = {0x02};
    public static final byte[] SHUTTER = {0x03};

    /** HCI reason 0x08, connection timeout: what the phone sees when the tag leaves its range. */
    public static final int LINK_LOSS = 8;

    public final String mac;
    public final byte[] productValue;
    private final byte[] key;
    private final BluetoothDevice device;
    private byte[] serial = new byte[16];
    private boolean bound;
    private boolean ringing;
    private boolean inRange = true;
    private int rssi = -60;
    private ScanResult advertisement;
    private Link link;
    private final Map<UUID, List<byte[]>> writes = new HashMap<>();

    /**
     * A tag with its address, its 8-byte product value and the 4-byte key it was provisioned with.
     */
    public TagStandIn(String mac, byte[] productValue, byte[] key) {
        this.mac = mac;
        this.productValue = productValue.clone();
        this.key = key.clone();
        device = adapter().getRemoteDevice(mac);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    private static BluetoothManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class);
    }

    private static BluetoothAdapter adapter() {
        return manager().getAdapter();
    }

    public BluetoothDevice device() {
        return device;
    }

    /** The identifier the app gives this tag: hex(product value) + hex(serial). */
    public synchronized String identifier() {
        return HexCodec.encode(productValue) + HexCodec.encode(serial);
    }

    /**
     * Starts advertising: every scan the phone runs sees the tag, a running one at once. The record
     * is flags, then manufacturer data (test company 0xFFFF, one type byte, the product value), so
     * the product value is record bytes 8 to 15.
     */
    public synchronized void advertise() {
        stopAdvertising();
        byte[] record = new byte[31];
        System.arraycopy(new byte[]{2, 0x01, 0x06, 12, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x01}, 0, record, 0, 8);
        System.arraycopy(productValue, 0, record, 8, 8);
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, record));
        advertisement = new ScanResult(device, scanRecord, rssi, SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        shadowOf(scanner).addScanResult(advertisement);
        // Every running scan gets the result here, whatever its filters and callback type; Android
        // delivers only to scans whose filters match, with their own callback type.
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
        }
    }

    /** The shadow scanner keeps added results for every later scan and offers no removal. */
    private void stopAdvertising() {
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (advertisement != null && scanner != null) {
            ReflectionHelpers.<Collection<ScanResult>>getField(shadowOf(scanner), "scanResults").remove(advertisement);
        }
        advertisement = null;
    }

    /** The signal strength of later advertisements and RSSI reads. */
    public synchronized void setRssi(int rssi) {
        this.rssi = rssi;
        if (link != null) {
            shadowOf(link.gatt).setRssi(rssi);
        }
    }

    /**
     * Called inside the app's connectGatt: out of range the attempt gets no answer; in range the
     * tag serves its services on this link and reports it up, so the app's callback finds them.
     */
    private void accept(BluetoothGatt gatt) {
        Link accepted;
        synchronized (this) {
            if (!inRange) {
                return;
            }
            accepted = new Link(gatt, shadowOf(gatt).getGattCallback());
            link = accepted;
        }
        shadowOf(gatt).setGattCallback(accepted);
        for (BluetoothGattService service : services(accepted)) {
            shadowOf(gatt).addDiscoverableService(service);
        }
        shadowOf(gatt).allowCharacteristicNotification(accepted.notify);
        shadowOf(gatt).setRssi(rssi);
        shadowOf(manager()).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        // Per link, not simulateGattConnectionChange: that also reports to the device's older,
        // closed links.
        shadowOf(gatt).notifyConnection(mac);
    }

    private List<BluetoothGattService> services(Link link) {
        BluetoothGattService tag = new BluetoothGattService(TAG_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        tag.addCharacteristic(characteristic(BleManager.COMMAND_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
        link.notify.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        tag.addCharacteristic(link.notify);
        BluetoothGattService version = new BluetoothGattService(VERSION_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic firmware = characteristic(VERSION_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_READ);
        firmware.setValue(FIRMWARE_VERSION.getBytes(StandardCharsets.US_ASCII));
        version.addCharacteristic(firmware);
        BluetoothGattService info = new BluetoothGattService(INFO_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(characteristic(INFO_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE));
        BluetoothGattService fd43 = new BluetoothGattService(FD43_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        fd43.addCharacteristic(characteristic(FD43_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE));
        return Arrays.asList(tag, version, info, fd43);
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        int permissions = (properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0
                ? BluetoothGattCharacteristic.PERMISSION_READ : BluetoothGattCharacteristic.PERMISSION_WRITE;
        return new BluetoothGattCharacteristic(uuid, properties, permissions);
    }

    /**
     * One write of the app, as it lands: every write is recorded by characteristic, and a command
     * frame is checked (25 bytes, A5 A0 CMD 14, ID16, the provisioned key, the sum of its bytes)
     * and acted on; a bad frame or one for another serial is ignored.
     */
    private synchronized void written(UUID uuid, byte[] value) {
        writes.computeIfAbsent(uuid, u -> new ArrayList<>()).add(value.clone());
        if (!uuid.equals(BleManager.COMMAND_CHARACTERISTIC_UUID) || value.length != 25
                || value[0] != (byte) 0xA5 || value[1] != (byte) 0xA0 || value[3] != 0x14) {
            return;
        }
        int sum = 0;
        for (byte b : key) {
            sum += b;
        }
        if (!Arrays.equals(Arrays.copyOfRange(value, 20, 24), key) || value[24] != (byte) sum) {
            return;
        }
        byte[] id = Arrays.copyOfRange(value, 4, 20);
        boolean mine = Arrays.equals(id, serial);
        switch (value[2]) {
            case (byte) 0xA3:
                // Bind: the tag takes the serial it is given, unless it is bound under another.
                if (bound && !mine) {
                    return;
                }
                serial = id;
                bound = true;
                notifyApp("AddSuccess".getBytes(StandardCharsets.US_ASCII));
                break;
            case (byte) 0xA4:
                if (mine) {
                    ringing = true;
                }
                break;
            case (byte) 0xA5:
                if (mine && ringing) {
                    ringing = false;
                    notifyApp(RING_STOPPED);
                }
                break;
            case (byte) 0xA6:
                // Unbind is a reset to the factory serial.
                if (mine) {
                    serial = new byte[16];
                    bound = false;
                    ringing = false;
                    notifyApp("UnbindSuccess".getBytes(StandardCharsets.US_ASCII));
                }
                break;
            default:
        }
    }

    /**
     * Sends a notification on the open link, once the app has enabled it; false when none went out.
     */
    private synchronized boolean notifyApp(byte[] value) {
        if (link == null || !link.up || !link.notifying) {
            return false;
        }
        link.notify.setValue(value);
        // The app's callback runs at once on this caller's thread; Android delivers notifications
        // on a binder thread, or on the Handler given to connectGatt.
        link.app.onCharacteristicChanged(link.gatt, link.notify, value.clone());
        return true;
    }

    /** The tag's button: stops the ringing, or else asks the phone to ring (find your phone). */
    public synchronized boolean pressButton() {
        if (ringing) {
            ringing = false;
            return notifyApp(RING_STOPPED);
        }
        return notifyApp(FIND_PHONE);
    }

    /** The button used as the camera's remote shutter. */
    public synchronized boolean shutter() {
        return notifyApp(SHUTTER);
    }

    /** The tag leaves the phone's range: it is no longer seen and its link drops with link loss. */
    public synchronized void goOutOfRange() {
        inRange = false;
        stopAdvertising();
        if (link != null && link.up) {
            link.down();
            link.app.onConnectionStateChange(link.gatt, LINK_LOSS, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    /** Back in range: it advertises again, so the phone's next connect is accepted. */
    public synchronized void comeBack() {
        inRange = true;
        advertise();
    }

    public synchronized boolean isRinging() {
        return ringing;
    }

    public synchronized boolean isBound() {
        return bound;
    }

    public synchronized boolean isInRange() {
        return inRange;
    }

    /** A link is up when the tag reported it and the app has neither dropped nor closed it. */
    public synchronized boolean isConnected() {
        return link != null && link.up && !shadowOf(link.gatt).isClosed();
    }

    /** Every value the app wrote to a characteristic, oldest first. */
    public synchronized List<byte[]> writes(UUID characteristic) {
        return new ArrayList<>(writes.getOrDefault(characteristic, new ArrayList<>()));
    }

    /**
     * The tag's end of one GATT link. It takes the gatt's callback from the shadow, which calls it
     * when the app writes, so the tag sees each write as it happens; every event goes on to the
     * app's own callback.
     */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notify = characteristic(BleManager.NOTIFY_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        boolean up;
        boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        /** The phone no longer counts the tag as connected. */
        void down() {
            up = false;
            notifying = false;
            List<Object> devices = ReflectionHelpers.getStaticField(ShadowBluetoothManager.class, "bleDevices");
            devices.removeIf(d -> device.equals(ReflectionHelpers.callInstanceMethod(d, "device")));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            synchronized (TagStandIn.this) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    up = true;
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED && up) {
                    down();
                }
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            written(characteristic.getUuid(), characteristic.getValue());
            app.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CCCD_UUID) && descriptor.getCharacteristic() == notify) {
                synchronized (TagStandIn.this) {
                    notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            app.onCharacteristicRead(g, characteristic, value, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(g, characteristic, value);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }
    }
}
