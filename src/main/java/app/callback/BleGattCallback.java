package app.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.ConnectedDevice;
import com.tordadex.findn.data.entity.SpotDevice;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.AsyncSubject;
import state.BleSubjects;

/**
 * Routes every GATT event of every tag into BleManager's maps and the subjects.
 */
public final class BleGattCallback extends BluetoothGattCallback {
    /** Client Characteristic Configuration descriptor (Bluetooth SIG 0x2902). */
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** HCI reason 0x08, connection timeout: the tag went out of range. */
    private static final int LINK_LOSS = 8;

    public final BleManager manager;
    /**
     * At most one pending connect result per MAC.
     */
    private final ConcurrentHashMap<String, AsyncSubject<String>> links = new ConcurrentHashMap<>();

    public BleGattCallback(BleManager manager) {
        this.manager = manager;
    }

    /**
     * The connect result for ConnectFunction: the MAC once the link is up, or an error when it
     * drops first. Kept until then, so an answer that comes before the subscription is not lost.
     */
    public Observable<String> awaitLink(String address) {
        // A newer call for the same MAC replaces the older subject in the map.
        AsyncSubject<String> link = AsyncSubject.create();
        links.put(address, link);
        // Two-argument remove drops the entry only if it is still this subject, so an older
        // subscription ending cannot remove a newer one.
        return link.doFinally(() -> links.remove(address, link));
    }

    /**
     * Finds a characteristic in whichever service of the tag holds it.
     */
    public static BluetoothGattCharacteristic find(BluetoothGatt gatt, UUID uuid) {
        // The first match wins; null when no service has it, including before discovery.
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        String address = gatt.getDevice().getAddress();
        // The link is not reported yet; that waits for service discovery.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            manager.gatts.put(address, gatt);
            gatt.discoverServices();
            return;
        }
        // Connecting and disconnecting states are ignored.
        if (newState != BluetoothProfile.STATE_DISCONNECTED) {
            return;
        }
        // Removed only if this is still the stored gatt, so a late event from a replaced link
        // keeps the newer one.
        manager.gatts.remove(address, gatt);
        gatt.close();
        // True only if services had been discovered, so a drop during setup never counts as an
        // out-of-range loss.
        boolean wasUp = manager.devices.remove(address) != null;
        // A pending connect fails now rather than waiting out its 30 s timeout.
        AsyncSubject<String> link = links.remove(address);
        if (link != null) {
            link.onError(new IllegalStateException("GATT link to " + address + " dropped, status " + status));
        }
        // Read before posting; the runnable runs later on the main thread.
        String identifier = manager.deviceNames.get(address);
        BleSubjects.onMain(() -> {
            manager.subjects.getDeviceSet().setValue(connectedSet());
            manager.subjects.disconnectEvent().setValue(address);
            // Only a lost link of a known tag whose out-of-range alert is on is published; a
            // disconnect asked for is not.
            SpotDevice device = identifier != null ? AppConfig.getInstance().getDeviceMap().get(identifier) : null;
            if (wasUp && status == LINK_LOSS && device != null && device.isOutOfRangeAlerts()) {
                manager.subjects.outOfRange().setValue(identifier);
            }
        });
    }

    /**
     * Turns on the tag's notifications, queues the firmware version read, then reports the link up.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        String address = gatt.getDevice().getAddress();
        // Failed discovery disconnects; the disconnect event then cleans up and fails the pending
        // link.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            gatt.disconnect();
            return;
        }
        BluetoothGattCharacteristic notify = find(gatt, BleManager.NOTIFY_CHARACTERISTIC_UUID);
        if (notify != null) {
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor cccd = notify.getDescriptor(CCCD_UUID);
            if (cccd != null) {
                cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // The descriptor write makes the tag send notifications;
                // setCharacteristicNotification alone only enables local delivery.
                gatt.writeDescriptor(cccd);
            }
        }
        // Registered even without the notify characteristic, in which case keyNotifyCh is null.
        ConnectedDevice device = new ConnectedDevice(manager.deviceNames.get(address));
        device.setGatt(gatt);
        device.setKeyNotifyCh(notify);
        // Put before the link completes, so the connect subscriber sees the tag in devices.
        manager.devices.put(address, device);
        // Notifications are set up only when manager.handler is set.
        if (manager.handler != null) {
            manager.enableNotifications(address);
        }
        AsyncSubject<String> link = links.remove(address);
        if (link != null) {
            link.onNext(address);
            link.onComplete();
        }
        BleSubjects.onMain(() -> manager.subjects.getDeviceSet().setValue(connectedSet()));
    }

    /**
     * This form is called below Android 13, the one below it on 13 and up; both go the same way.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        received(gatt, characteristic.getValue());
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        received(gatt, value);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            versionRead(gatt, characteristic.getValue());
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            versionRead(gatt, value);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        String address = gatt.getDevice().getAddress();
        BleSubjects.onMain(() -> {
            // The same map object is published each time, not a copy.
            manager.cachedValues.put(address, rssi);
            manager.subjects.getValues().setValue(manager.cachedValues);
        });
    }

    /**
     * Keeps the tag's last bytes in pendingDevices and publishes its MAC; empty values are dropped.
     */
    private void received(BluetoothGatt gatt, byte[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        String address = gatt.getDevice().getAddress();
        // A copy, so later changes to the passed array don't reach the posted runnable.
        byte[] bytes = value.clone();
        BleSubjects.onMain(() -> {
            manager.pendingDevices.put(address, bytes);
            manager.subjects.deviceState().setValue(address);
        });
    }

    /**
     * The one characteristic the app reads is the tag's firmware version (enableNotifications): it
     * is kept on the user's device, not published as a notification.
     */
    private void versionRead(BluetoothGatt gatt, byte[] value) {
        if (value == null) {
            return;
        }
        String address = gatt.getDevice().getAddress();
        // The version bytes are decoded as UTF-8.
        String version = new String(value, StandardCharsets.UTF_8);
        BleSubjects.onMain(() -> {
            SpotDevice device = AppConfig.getInstance().getUserDevice(address);
            if (device != null) {
                device.setSoftwareVersion(version);
            }
        });
    }

    private Set<String> connectedSet() {
        // A copy, so subscribers get a snapshot rather than the live key view.
        return new HashSet<String>(manager.devices.keySet());
    }
}
