/*
 * Handles the server's answer to adding a named tag. On a successful HTTP reply it reads the JSON
 * msg and code fields and shows msg as a toast. Code 0 registers the naming screen's spotDevice in
 * three shared stores, then starts the tutorial. Code 401 goes to the email login. A transport
 * failure hides the loading indicator and shows the naming screen's dialog.
 */
package common;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.NamingActivity;
import com.tordadex.findn.ui.activity.TutorialActivity;

import java.io.IOException;

import api.ApiClient;
import app.callback.BleManager;
import messages.MessageRunnable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 29: the device/add reply for a newly named tag (extra is its MAC). On success the tag
 * becomes the user's: it joins the device map, Room and the MAC-to-identifier map, and the user
 * goes on to the tutorial with it. The last constructor argument is unused.
 */
public class DeviceAddCallback implements Callback {
    public final NamingActivity activity;
    public final String address;
    public final int kind;

    public DeviceAddCallback(NamingActivity activity, String address, int kind, boolean unused) {
        this.activity = activity;
        this.address = address;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx reply skips parsing. Its only effect is the loading hide further down.
        if (response.isSuccessful()) {
            try {
                // The body is read as a string once. A read error is caught below, and no store is
                // changed.
                JsonObject json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                String msg = json.get("msg").getAsString();
                int code = json.get("code").getAsInt();
                // The message is posted for every code, before the code is acted on.
                activity.runOnUiThread(new MessageRunnable(msg, 29));
                if (code == 0) {
                    SpotDevice device = activity.spotDevice;
                    // The device map and Room are keyed by the tag identifier. deviceNames instead
                    // maps the MAC to that identifier, which later lookups use to go from a link
                    // back to the tag.
                    AppConfig.getInstance().getDeviceMap().put(device.getIdentifier(), device);
                    AppDatabase.getInstance().deviceDao().insertDevice(device);
                    BleManager.getInstance().deviceNames.put(address, device.getIdentifier());
                    ApiClient.hideLoading();
                    Intent intent = new Intent(activity, TutorialActivity.class);
                    intent.putExtra("address", device.getIdentifier());
                    // Clearing the task makes the new screen the only one, so back does not return
                    // to pairing or naming. The same holds for the login below.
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
        // This is the only hide for a failed HTTP status or a non-zero code. After code 0 it
        // repeats the earlier hide.
        if (!activity.isFinishing()) {
            ApiClient.hideLoading();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ApiClient.hideLoading();
        // The show happens only when the dialog is not already up, so repeated failures do not
        // show it again over itself.
        if (!activity.dialog.isShowing()) {
            activity.dialog.show();
        }
    }
}
