package app.request;

import android.bluetooth.le.ScanResult;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.data.http.ResponseStatus;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;

import java.io.IOException;

import api.ApiClient;
import app.callback.BleManager;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The control screen's replies: kind 27 is update_lost_status "0" for a lost tag seen again (extra
 * is its MAC), kind 28 is get_device_product_info for a scanned tag (extra is the ScanResult). The
 * last constructor argument is unused.
 */
public class ResultCallback implements Callback {
    public final ControlActivity activity;
    public final Object extra;
    public final int kind;

    public ResultCallback(ControlActivity activity, Object extra, int kind, boolean unused) {
        this.activity = activity;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx reply ends here, with no change to state or UI.
        if (!response.isSuccessful()) {
            return;
        }
        JsonObject json;
        try {
            // string() reads the body to the end and closes it, so the body can be read only once.
            json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Code 0 is success and 401 is an ended session; any other code is ignored.
        int code = json.get("code").getAsInt();
        if (code == 401) {
            Intent intent = new Intent(activity, EmailLoginActivity.class);
            // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to the
            // control screen without a new login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            return;
        }
        if (code != 0) {
            return;
        }
        // Any kind other than 27 takes the product branch, so extra must then be a ScanResult.
        switch (kind) {
            case 27: {
                // The server knows the tag is found; the local copy follows, in memory and in Room.
                SpotDevice device = AppConfig.getInstance().getUserDevice((String) extra);
                // When no device is stored for that MAC, nothing local is updated.
                if (device != null) {
                    device.setLost(false);
                    // Put back under its identifier so the map holds this instance. The Room
                    // update runs on the callback thread, which main-thread queries allow.
                    AppConfig.getInstance().getDeviceMap().put(device.getIdentifier(), device);
                    AppDatabase.getInstance().deviceDao().updateDevice(device);
                }
                break;
            }
            default: {
                // The product behind the scanned tag: its name and picture fill the result dialog.
                JsonElement data = json.get("data");
                // A reply whose data is missing or not an object shows no dialog.
                if (data == null || !data.isJsonObject()) {
                    return;
                }
                JsonObject product = data.getAsJsonObject();
                ControlActivity.showResultDialog(activity, (ScanResult) extra, text(product, "name"), text(product, "picture"));
                break;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The control screen shows its network dialog for this status.
        if (kind == 28) {
            BleManager.getInstance().stateHolder.setValue(ResponseStatus.ACCESS_FAILED);
        }
    }

    /**
     * A missing key or JSON null gives null, so the dialog gets null rather than the text "null".
     */
    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
