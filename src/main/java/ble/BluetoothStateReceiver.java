package ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callback.BleManager;

/**
 * Follows the adapter: when Bluetooth comes on the tags are scanned for and reconnected, when it
 * goes off the connections held are dropped.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as ERROR and matches neither branch. TURNING_ON and TURNING_OFF
        // are ignored too, so each action runs once per switch.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            BleManager.getInstance().refresh();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            BleManager.getInstance().reset();
        }
    }
}
