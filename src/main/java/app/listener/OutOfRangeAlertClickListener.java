/*
 * Handles taps on the out-of-range alert screen by mode: 0 goes back, 1 and 2 close the settings
 * dialog (1 also opens wireless settings), 3 keeps alerts on, and any other mode turns alerts off.
 * Turning alerts off first clears the flag on the device model. Then, if the device has an open
 * GATT connection, it schedules two characteristic writes on the BLE manager's handler and pushes
 * the device's settings to the server with the alert flag now false. The server update runs
 * whether or not either write was scheduled.
 */
package app.listener;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.OutOfRangeAlertActivity;

import app.callback.BleManager;
import app.callback.CallbackAdapter;
import app.callback.GattTask;
import api.ApiClient;
import auth.BearerHeaders;

import java.util.UUID;

public final class OutOfRangeAlertClickListener implements View.OnClickListener
{
    public final int mode; public final OutOfRangeAlertActivity host;

    public OutOfRangeAlertClickListener( OutOfRangeAlertActivity activity, int i)
    {
        mode = i; host = activity; }

    @Override
    public final void onClick(View view) {
        OutOfRangeAlertActivity activity = host;
        switch (mode) {
            case 0: {
                int i = OutOfRangeAlertActivity.DEFAULT_CODE;
                activity.onBackPressed();
                break;
            }
            case 1: {
                 activity.settingsDialog.dismiss();
                 activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            }
            case 2: {
                 activity.settingsDialog.dismiss();
                break;
            }
            case 3:{
                 // Mode 3 sets the switch back to checked and leaves the device flag untouched, so
                 // the switch matches alerts staying on.
                 activity.binding.alertSwitch.setChecked(true);
                 activity.confirmDialog.dismiss(); break; }
            default: {
                 activity.confirmDialog.dismiss();
                // The flag is cleared before the update request is built, so isOutOfRangeAlerts
                // sends false to the server below.
                activity.device.setOutOfRangeAlerts(false);
                String identifier = activity.device.getIdentifier();
                // The two command payloads are fixed byte sequences, each written unchanged to one
                // characteristic below.
                byte[] bytes1 = new byte[]{0x01,0x00,0x10};
                byte[] bytes2 = new byte[]{0X11,0X00,0X40,0X00,(byte) 0XBA,
                        (byte) 0XA5,(byte) 0XBA,(byte) 0XC0};
                BleManager bleManager = BleManager.getInstance();
                // The GATT map is keyed by MAC, so the identifier is looked up first.
                String mac = bleManager.findKeyByValue(identifier);
                // A null MAC means the identifier has no known connection; both write blocks are
                // then skipped, but the server update still runs.
                boolean containsKey = mac != null && bleManager.gatts.containsKey(mac);
                BluetoothGattCharacteristic characteristic = null;
                // first command goes to the device information service
                if (containsKey) {
                    BluetoothGatt gatt = bleManager.gatts.get(mac);
                    UUID serviceUuid = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
                    UUID characteristicUuid = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
                    // A missing service or characteristic leaves this write unscheduled without
                    // throwing; the gatt taken from the map must be non-null once its key is
                    // present.
                    BluetoothGattService service = gatt.getService(serviceUuid);
                    BluetoothGattCharacteristic infoCharacteristic;
                    if (service != null) {
                        infoCharacteristic = service.getCharacteristic(characteristicUuid);
                    } else {
                        infoCharacteristic = null;
                    }
                    if (infoCharacteristic != null) {
                        infoCharacteristic.setValue(bytes1);
                        // The write is not done here: a GattTask with code 0 is posted to run
                        // after 100 ms.
                        bleManager.handler.postDelayed(new GattTask(bleManager, gatt, infoCharacteristic, 0), 100L);
                    }
                }
                // second command goes to the 0xFD43 service
                if (mac != null && bleManager.gatts.containsKey(mac)) {
                    BluetoothGatt gatt = bleManager.gatts.get(mac);
                    UUID serviceUuid = UUID.fromString("0000FD43-0000-1000-8000-00805f9b34fb");
                    UUID characteristicUuid = UUID.fromString("94110001-6d9b-4225-a4f1-6a4a7f01b0de");
                    if (gatt.getService(serviceUuid) != null) {
                        // getService is called once for the null check and again for the lookup; a
                        // null service leaves characteristic null and skips the write.
                        characteristic = gatt.getService(serviceUuid).getCharacteristic(characteristicUuid);
                    }
                    if (characteristic != null) {
                        characteristic.setValue(bytes2);
                        // This write is posted at 300 ms, 200 ms after the first, so the two are
                        // spaced out; Android's GATT handles one outstanding operation at a time.
                        bleManager.handler.postDelayed(new GattTask(bleManager, gatt, characteristic, 2), 300L);
                    }
                }
                ApiClient.showLoading(activity, 2131886549);
                // Only the alert flag has changed; name, category, volume and find-your-phone are
                // resent as they are, and ServiceWrapper with code 2 handles the reply.
                HttpManager.getInstance()
                        .updateDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")),
                                activity.device.getIdentifier(),
                                activity.device.getDeviceName(),
                                activity.device.getDeviceCategory(),
                                activity.device.getDeviceVolume(),
                                activity.device.isOutOfRangeAlerts(),
                                activity.device.isFindYourPhone())
                        .enqueue(new ServiceWrapper( activity,2));
                break; } }
    }
}
