/*
 * Handles taps on the naming screen by mode: 0 goes back, 1 saves the typed name, 2 dismisses the
 * dialog and opens wireless settings, and any other mode only dismisses the dialog. Saving copies
 * the name into the device model. Only when the BLE manager's current pair device matches this
 * screen's address does it also send that device's SN bytes as a payload command. In that case it
 * sets the device identifier to the hex of the pro value followed by the hex of the SN value.
 */
package app.listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tordadex.findn.data.entity.PairDevice;
import com.tordadex.findn.ui.activity.NamingActivity;

import app.callback.BleManager;
import app.callback.CallbackAdapter;
import app.codec.HexCodec;
import api.ApiClient;

public final class NamingSaveClickListener implements View.OnClickListener {
    public final int mode; public final NamingActivity host;

    public NamingSaveClickListener( NamingActivity activity, int i )
    {
        mode = i; host = activity; }

    @Override public final void onClick(View view)
    {
        NamingActivity activity = host;
        switch (mode)
        {
            case 0:
            {
                int i = NamingActivity.NONE;
                activity.onBackPressed();
                break;
            }
            case 1:
            {
                 activity.spotDevice.setDeviceName(
                         activity.binding.name.getText().toString() );
                 PairDevice device = BleManager.pairDevice;
                // The null check comes first, so a save with no pairing in progress skips the
                // command; a pairing for a different address is skipped as well.
                if ((device != null && device.getBluetoothDevice()
                        .getAddress().equals(activity.address)))
                {
                    CallbackAdapter callbackAdapter = CallbackAdapter.obtain();
                    String address = activity.address;
                    byte[] snValue = BleManager.pairDevice.getSnValue();
                    callbackAdapter.getClass();
                    CallbackAdapter.sendPayloadCommand(address, snValue);

                    // Example: if encode gives "0A" for the pro value and "1B2C" for the SN value,
                    // the identifier becomes "0A1B2C".
                    activity.spotDevice.setIdentifier(HexCodec
                            .encode(BleManager.pairDevice.getProValue()) + HexCodec
                            .encode(BleManager.pairDevice.getSnValue()));
                }
                // The loading indicator is shown on every save, whether or not the payload command
                // was sent.
                ApiClient.showLoading(activity, 2131886204);
                break;
            }
            case 2:
            {
                 activity.dialog.dismiss();
                 activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)); break; }
            default: {
                  activity.dialog.dismiss();
                break; } }
    }
}
