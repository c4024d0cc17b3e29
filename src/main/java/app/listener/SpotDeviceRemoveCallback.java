/*
 * Receives the result of a device removal request made for the spot settings screen, and the index
 * given at construction picks one of two branches. The two branches differ only in the value
 * passed to MessageRunnable and in an extra BleManager lookup in branch 0. On failure, the loading
 * indicator is hidden and the activity's reset dialog is shown if it is not already visible. On a
 * successful HTTP response, the msg field of the JSON body is posted to the UI thread. Code 0
 * removes the device everywhere and restarts the task at the control screen, and code 401 sends
 * the user to email login.
 */
package app.listener;

import android.content.Intent;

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

public final class SpotDeviceRemoveCallback implements Callback {
    /**
     * SpotUnbindObserver uses 0 after a device reply passes its checks. Any other value takes the
     * default branch, which SpotSettingClickListener uses for its remove request from the
     * not-connected dialog.
     */
    public final int index;
    public final SpotSettingActivity activity;

    public SpotDeviceRemoveCallback(SpotSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (index) {
            case 0:
                ApiClient.hideLoading();
                SpotSettingActivity activity = this.activity;
                // The isShowing check keeps show from being called on a dialog that is already on
                // screen, for example when a second failure arrives before the user closes the
                // first dialog.
                if (!activity.resetDialog.isShowing()) {
                    activity.resetDialog.show();
                }
                BleManager.getInstance().getClass();
                return;
            default:
                ApiClient.hideLoading();
                activity = this.activity;
                if (!activity.resetDialog.isShowing()) {
                    activity.resetDialog.show();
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
                // A non-successful HTTP status skips parsing, so no message appears and the device
                // is left in place; only the loading indicator is hidden further down.
                if (response.isSuccessful()) {
                    try {
                        // The body is read once as a string and parsed as a JSON object that must
                        // carry both msg and code; only an IOException from reading the body is
                        // caught here.
                        jsonObject = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                        String msg = jsonObject.get("msg").getAsString();
                        int code = jsonObject.get("code").getAsInt();
                        activity.runOnUiThread(new MessageRunnable(msg, 20));
                        // Code 0 means the server accepted the removal. The device leaves the
                        // AppConfig map, its BLE connection is closed by identifier, and its
                        // database row is deleted before the navigation.
                        if (code == 0) {
                            AppConfig appConfig = AppConfig.getInstance();
                            appConfig.getDeviceMap().remove(activity.device.getIdentifier());
                            BleManager.getInstance().disconnectByName(activity.device.getIdentifier());
                            AppDatabase.getInstance().deviceDao().deleteDevice(activity.device);
                            ApiClient.hideLoading();
                            Intent intent = new Intent(activity, ControlActivity.class);
                            // NEW_TASK plus CLEAR_TASK makes the control screen the
                            // only screen left.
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
                // For failed statuses and codes other than 0, this is where the loading indicator
                // gets hidden; code 0 already hid it before navigating.
                if (!activity.isFinishing()) {
                    ApiClient.hideLoading();
                }
                BleManager.getInstance().getClass();
                break;
            default:
                // Same flow as branch 0 except for the MessageRunnable argument and the missing
                // BleManager lookup, so a change to one branch usually belongs in both.
                activity = this.activity;
                if (response.isSuccessful()) {
                    try {
                        jsonObject = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                        String msg = jsonObject.get("msg").getAsString();
                        int code = jsonObject.get("code").getAsInt();
                        activity.runOnUiThread(new MessageRunnable(msg, 23));
                        if (code == 0) {
                            AppConfig appConfig = AppConfig.getInstance();
                            appConfig.getDeviceMap().remove(activity.device.getIdentifier());
                            BleManager.getInstance().disconnectByName(activity.device.getIdentifier());
                            AppDatabase.getInstance().deviceDao().deleteDevice(activity.device);
                            ApiClient.hideLoading();
                            Intent intent = new Intent(activity, ControlActivity.class);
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
        }
    }
}
