/*
 * Runs as a TimerTask, off the main thread. Each run picks the newest fix among the enabled
 * location providers and sends one location upload per tag that BleManager reports as connected.
 * It reads the shared AppConfig user and device map and the BleManager singleton. It stops early
 * when the screen is closing, when the location permission is missing, or when no fix exists.
 */
package periodic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.ControlActivity;

import java.util.ArrayList;
import java.util.TimerTask;

import app.callback.BleManager;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every run uploads the phone's last known position for each of the user's tags connected now
 * (device/update_location), since a connected tag is next to the phone.
 */
public final class PeriodicTask extends TimerTask {

    public final ControlActivity activity;
    public final int kind;

    public PeriodicTask(ControlActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        // The permission is checked here, which is why the lint warning on getLastKnownLocation is
        // suppressed.
        if (activity.isFinishing() || !activity.permissionState.hasLocationPermission()) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Only enabled providers are asked. The newest fix wins: with a GPS fix at time 1000 and a
        // network fix at 2000, the network fix is sent.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // With no fix from any provider, nothing is sent on this run.
        if (location == null) {
            return;
        }
        // The token is built once and shared by every upload of this run.
        String token = "Bearer " + AppConfig.getInstance().getUser().getToken();
        // The loop runs over a copy of the values, so a change to the shared map during the loop
        // does not disturb the iteration.
        for (SpotDevice device : new ArrayList<>(AppConfig.getInstance().getDeviceMap().values())) {
            // Connection is looked up by tag identifier, and tags without a live link are skipped.
            if (!BleManager.getInstance().isConnectedByName(device.getIdentifier())) {
                continue;
            }
            // Android Location coordinates are WGS-84, which is why that datum name goes with
            // them.
            HttpManager.getInstance().updateLocation(token, device.getIdentifier(), location.getLatitude(),
                    location.getLongitude(), "WGS-84").enqueue(new Callback<ResponseBody>() {
                // Replies and failures are not acted on, and nothing is retried within the run.
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }
}
