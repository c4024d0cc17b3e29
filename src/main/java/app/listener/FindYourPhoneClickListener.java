/*
 * Handles clicks on the find-your-phone screen by action number, including both answers of the
 * center dialog that ActivityCheckedListener shows when the switch is turned off. Action 3 cancels
 * by turning the switch back on. The default confirms by clearing the device flag and sending the
 * full device to the server. Actions 0 to 2 go back or close the sheet dialog, opening wireless
 * settings on 1.
 */
package app.listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import api.ApiClient;
import auth.BearerHeaders;
import app.callback.CallbackAdapter;

import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.FindYourPhoneActivity;

public final class FindYourPhoneClickListener implements View.OnClickListener {

    public final int action;
    public final FindYourPhoneActivity activity;

    public FindYourPhoneClickListener(FindYourPhoneActivity findYourPhoneActivity, int i) {
        this.action = i;
        this.activity = findYourPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        FindYourPhoneActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.sheetDialog.dismiss();
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                return;
            case 2:
                activity.sheetDialog.dismiss();
                return;
            case 3:
                // Cancelling turns the switch back on before the dialog closes, so the screen
                // again matches the flag, which was never cleared.
                activity.binding.switchFindYourPhone.setChecked(true);
                activity.centerDialog.dismiss();
                return;
            default:
                activity.centerDialog.dismiss();
                // The flag is cleared before the request, so isFindYourPhone() sends false with
                // the device's other fields; CallbackAdapter with action 29 handles the reply.
                activity.spotDevice.setFindYourPhone(false);
                ApiClient.showLoading(activity, 2131886549);
                HttpManager.getInstance().updateDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity.spotDevice.getIdentifier(), activity.spotDevice.getDeviceName(), activity.spotDevice.getDeviceCategory(), activity.spotDevice.getDeviceVolume(), activity.spotDevice.isOutOfRangeAlerts(), activity.spotDevice.isFindYourPhone()).enqueue(new CallbackAdapter(activity, 29));
        }
    }
}
