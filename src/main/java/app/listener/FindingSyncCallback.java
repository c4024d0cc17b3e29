package app.listener;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.GoogleMapActivity;

import java.io.IOException;

import api.ApiClient;
import messages.MessageRunnable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The update_info reply of the map screen's find-your-phone checkbox: on success the device takes
 * the checkbox's state, in memory and in Room.
 */
public final class FindingSyncCallback implements Callback {
    public final GoogleMapActivity activity;

    public FindingSyncCallback(GoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx reply skips the parse but still hides the loading dialog.
        if (response.isSuccessful()) {
            try {
                JsonObject json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                // The body must carry msg and code.
                String msg = json.get("msg").getAsString();
                int code = json.get("code").getAsInt();
                // The message is posted to the UI thread.
                activity.runOnUiThread(new MessageRunnable(msg, 24));
                if (code == 0) {
                    // The checkbox is read when the reply arrives.
                    activity.selectedDevice.setFindYourPhone(activity.binding.findYourPhoneCheck.isChecked());
                    AppConfig.getInstance().getDeviceMap().put(activity.selectedDevice.getIdentifier(), activity.selectedDevice);
                    AppDatabase.getInstance().deviceDao().updateDevice(activity.selectedDevice);
                } else if (code == 401) {
                    // 401 clears the task and opens email login.
                    Intent intent = new Intent(activity, EmailLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The dialog is hidden only while the screen is not finishing.
        if (!activity.isFinishing()) {
            ApiClient.hideLoading();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ApiClient.hideLoading();
        // Shown at most once, even after several failures.
        if (!activity.confirmDialog.isShowing()) {
            activity.confirmDialog.show();
        }
    }
}
