/*
 * Handles taps on the device naming screen by mode: 0 goes back, 1 sends the new name to the
 * server, 2 dismisses the name dialog and opens the system wireless settings, and any other mode
 * only dismisses that dialog. The save path shows a loading indicator and then enqueues an
 * update-device request with a bearer auth header. ServiceWrapper with code 1 receives the
 * response asynchronously.
 */
package app.listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.NameActivity;

import api.ApiClient;
import auth.BearerHeaders;

public final class NameDeviceClickListener implements View.OnClickListener
{
    public final int mode; public final NameActivity host;

    public NameDeviceClickListener(NameActivity name, int i) {
        mode = i; host = name;
    }

    @Override
    public final void onClick(View view)
    {
        NameActivity nameActivity = host;
        switch (mode)
        {
            case 0:
            {
                int i = NameActivity.DEFAULT_CODE;
                 nameActivity.onBackPressed();
                break; }
            case 1:
            {
                int i = NameActivity.DEFAULT_CODE;
                nameActivity.getClass();
                ApiClient.showLoading(nameActivity, 2131886549);
                // Only the name comes from the input field; category, volume, out-of-range alerts
                // and find-your-phone are resent from the device as they are, so the update keeps
                // their current values.
                HttpManager.getInstance()
                        .updateDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")),
                                nameActivity.device.getIdentifier(),
                                nameActivity.binding.nameInput.getText().toString(),
                                nameActivity.device.getDeviceCategory(),
                                nameActivity.device.getDeviceVolume(),
                                nameActivity.device.isOutOfRangeAlerts(),
                                nameActivity.device.isFindYourPhone())
                        .enqueue(new ServiceWrapper( nameActivity,1));
                break;
            }
            case 2:
            {
                nameActivity.nameDialog.dismiss();
                nameActivity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            }
            default: {
                nameActivity.nameDialog.dismiss(); break; } }
    }
}
