/*
 * Handles the results of device requests made for the spot settings screen, and the index given at
 * construction picks one of two branches. Branch 0 is used by SpotUnbindObserver after the device
 * reports a successful unbind. On code 0 it treats the result as a removal: the device leaves the
 * AppConfig map, is disconnected over BLE and deleted from the database, and the control screen
 * replaces the task. The default branch is used after the volume is set to LOUD; on code 0 it
 * writes the changed device back to the map and the database and updates the volume label. In both
 * branches, code 401 leads to email login and a failure reopens an error dialog.
 */
package app.listener;

import android.content.Intent;
import android.widget.TextView;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.SpotSettingActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;
import api.ApiClient;
import app.callback.BleManager;
import messages.MessageRunnable;

public final class SpotDeviceUpdateCallback implements Callback {
    /**
     * 0 selects the removal branch and any other value selects the update branch. Failure handling
     * also differs: 0 shows resetDialog, and other values show unbindDialog.
     */
    public final int index;
    public final SpotSettingActivity activity;

    public SpotDeviceUpdateCallback(SpotSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (index) {
            case 0:
                ApiClient.hideLoading();
                SpotSettingActivity activity = this.activity;
                if (!activity.resetDialog.isShowing()) {
                    activity.resetDialog.show();
                }
                BleManager.getInstance().getClass();
                return;
            default:
                ApiClient.hideLoading();
                activity = this.activity;
                // A failed update shows unbindDialog rather than the resetDialog used by branch 0,
                // and isShowing prevents a second show on a dialog that is already visible.
                if (!activity.unbindDialog.isShowing()) {
                    activity.unbindDialog.show();
                }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        JsonObject jsonObject;
        SpotSettingActivity activity;
        switch (index) {
            case 0:
                activity = this.activity;
                // Only a successful HTTP status is parsed; otherwise nothing changes except that
                // the loading indicator is hidden below.
                if (response.isSuccessful()) {
                    try {
                        jsonObject = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                        String msg = jsonObject.get("msg").getAsString();
                        int code = jsonObject.get("code").getAsInt();
                        activity.runOnUiThread(new MessageRunnable(msg, 19));
                        if (code == 0) {
                            AppConfig appConfig = AppConfig.getInstance();
                            appConfig.getDeviceMap().remove(activity.device.getIdentifier());
                            BleManager.getInstance().disconnectByName(activity.device.getIdentifier());
                            AppDatabase.getInstance().deviceDao().deleteDevice(activity.device);
                            ApiClient.hideLoading();
                            Intent intent = new Intent(activity, ControlActivity.class);
                            // NEW_TASK plus CLEAR_TASK clears the back stack, so the user cannot
                            // go back to the settings page.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        } else if (code == 401) {
                            Intent intent = new Intent(activity, EmailLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (!activity.isFinishing()) {
                    ApiClient.hideLoading();
                }
                BleManager.getInstance().getClass();
                break;
            default:
                activity = this.activity;
                if (response.isSuccessful()) {
                    try {
                        jsonObject = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                        String msg = jsonObject.get("msg").getAsString();
                        int code = jsonObject.get("code").getAsInt();
                        activity.runOnUiThread(new MessageRunnable(msg, 22));
                        if (code == 0) {
                            AppConfig appConfig = AppConfig.getInstance();
                            // put replaces the map entry under the same identifier with the
                            // activity's device object, which already carries the volume set by
                            // the click handler before the request was sent.
                            appConfig.getDeviceMap().put(activity.device.getIdentifier(), activity.device);
                            activity.binding.volumeType.setText(2131886283);
                            AppDatabase db = AppDatabase.getInstance();
                            // The database row is updated rather than deleted, so the device stays
                            // stored locally, and the screen stays open.
                            db.deviceDao().updateDevice(activity.device);
                        } else if (code == 401) {
                            Intent intent = new Intent(activity, EmailLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Since code 0 in this branch does not navigate away, this is the only place the
                // loading indicator is hidden for any outcome of the update.
                if (!activity.isFinishing()) {
                    ApiClient.hideLoading();
                }
        }
    }
}
