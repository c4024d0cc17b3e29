/*
 * Routes each click on the spot settings screen and its dialogs to one action, chosen by the index
 * given at construction. Most indexes show or dismiss a dialog, or start a per-device screen that
 * receives the device identifier as the "address" extra. Index 2 sends a remove request handled by
 * SpotDeviceRemoveCallback. Index 15 and the default branch set the volume to MUTE or LOUD and
 * send an update request. Index 6 starts the unbind over BLE, and the device's reply is handled by
 * SpotUnbindObserver, which acts only while the isResumed flag set here is true.
 */
package app.listener;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.CategoryActivity;
import com.tordadex.findn.ui.activity.NameActivity;
import com.tordadex.findn.ui.activity.RingtoneActivity;
import com.tordadex.findn.ui.activity.SpotSettingActivity;

import app.dispatch.RoutingCallback;
import app.callback.BleManager;
import app.callback.CallbackAdapter;
import app.login.DeferredRunnable;
import auth.BearerHeaders;
import api.ApiClient;

public final class SpotSettingClickListener implements View.OnClickListener {
    /**
     * Values 0 through 15 have their own cases, and any other value falls to the default branch,
     * which sets the volume to LOUD.
     */
    public final int index;
    public final SpotSettingActivity activity;

    public SpotSettingClickListener(SpotSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpotSettingActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.optionsDialog.dismiss();
                return;
            case 2:
                activity.centeredDialog.dismiss();
                // This comes from centeredDialog, which index 6 shows when the device is not
                // connected. The removal goes straight to the server with no BLE exchange, and the
                // auth header is built by BearerHeaders from a fresh "Bearer " prefix.
                HttpManager.getInstance().removeDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity.device.getIdentifier())
                        .enqueue(new SpotDeviceRemoveCallback(activity, 1));
                return;
            case 3:
                activity.centeredDialog.dismiss();
                return;
            case 4:
                activity.resetDialog.dismiss();
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                return;
            case 5:
                activity.resetDialog.dismiss();
                return;
            case 6:
                activity.confirmDialog.dismiss();
                // The unbind command needs a live connection; if there is none, the not-connected
                // dialog is shown and nothing is sent.
                if (!BleManager.getInstance().isConnectedByName(activity.device.getIdentifier())) {
                    activity.centeredDialog.show();
                } else {
                    // SpotUnbindObserver ignores events unless this flag is true, so the flag must
                    // be set before the unbind command or the delayed task can produce a reply.
                    activity.isResumed = true;
                    ApiClient.showLoading(activity, 2131886215);
                    BleManager.getInstance().getClass();
                    // An empty software version skips the unbind command, and a delayed task runs
                    // after 5000 ms instead.
                    if (activity.device.getSoftwareVersion().length() == 0) {
                        new Handler().postDelayed(new DeferredRunnable(activity, 4), 5000L);
                    } else {
                        CallbackAdapter adapter = CallbackAdapter.obtain();
                        String identifier = activity.device.getIdentifier();
                        adapter.getClass();
                        CallbackAdapter.sendUnbindCommand(identifier);
                    }
                }
                return;
            case 7:
                activity.confirmDialog.dismiss();
                return;
            case 8:
                activity.unbindDialog.dismiss();
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                return;
            case 9:
                activity.unbindDialog.dismiss();
                return;
            case 10:
                Intent intent1 = new Intent(activity, NameActivity.class);
                // The name, category and ringtone screens all receive the device identifier under
                // the same "address" extra key.
                intent1.putExtra("address", activity.device.getIdentifier());
                activity.startActivity(intent1);
                return;
            case 11:
                Intent intent = new Intent(activity, CategoryActivity.class);
                intent.putExtra("address", activity.device.getIdentifier());
                activity.startActivity(intent);
                return;
            case 12:
                Intent intent2 = new Intent(activity, RingtoneActivity.class);
                intent2.putExtra("address", activity.device.getIdentifier());
                activity.startActivity(intent2);
                return;
            case 13:
                activity.optionsDialog.show();
                return;
            case 14:
                activity.confirmDialog.show();
                return;
            case 15:
                activity.optionsDialog.dismiss();
                ApiClient.showLoading(activity, 2131886549);
                // The volume is changed on the local device object before the request is built, so
                // the request carries the new value.
                activity.device.setDeviceVolume("MUTE");
                HttpManager.getInstance().updateDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")),
                        activity.device.getIdentifier(), activity.device.getDeviceName(), activity.device.getDeviceCategory(),
                        activity.device.getDeviceVolume(), activity.device.isOutOfRangeAlerts(), activity.device.isFindYourPhone())
                        .enqueue(new RoutingCallback((Object) activity, 28));
                return;
            default:
                activity.optionsDialog.dismiss();
                activity.device.setDeviceVolume("LOUD");
                ApiClient.showLoading(activity, 2131886549);
                HttpManager.getInstance().updateDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")),
                        activity.device.getIdentifier(), activity.device.getDeviceName(), activity.device.getDeviceCategory(),
                        activity.device.getDeviceVolume(), activity.device.isOutOfRangeAlerts(), activity.device.isFindYourPhone())
                        .enqueue(new SpotDeviceUpdateCallback(activity, 1));
                return;
        }
    }
}
