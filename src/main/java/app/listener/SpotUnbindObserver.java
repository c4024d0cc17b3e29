/*
 * Reacts to device addresses reported by the BLE layer by asking the server to remove the device
 * shown on the spot settings screen. Each branch acts only if all of these hold: the activity's
 * isResumed flag is set, the reported address matches the key BleManager holds for this device's
 * identifier, the device is still in the AppConfig map, and at least 3000 ms have passed since
 * lastUpdateTime. Each branch resets lastUpdateTime before sending, so further events within that
 * window send no second request.
 */
package app.listener;

import androidx.lifecycle.Observer;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.SpotSettingActivity;

import java.util.HashMap;

import app.callback.BleManager;
import app.util.TimeUtils;
import auth.BearerHeaders;

public final class SpotUnbindObserver implements Observer {
    /**
     * Index 0 also requires the device's pending BLE reply to read "UnbindSuccess" and passes the
     * result to SpotDeviceUpdateCallback. Other values first mark the stored device as unbound and
     * then use SpotDeviceRemoveCallback.
     */
    public final int index;
    public final SpotSettingActivity activity;

    public SpotUnbindObserver(SpotSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        SpotSettingActivity activity = this.activity;
        int index = this.index;
        String address = (String) t;
        switch (index) {
            case 0:
                HashMap pendingDevices = BleManager.getInstance().pendingDevices;
                if (activity.isResumed
                        && BleManager.getInstance().findKeyByValue(activity.device.getIdentifier()) != null
                        && address.equals(BleManager.getInstance().findKeyByValue(activity.device.getIdentifier()))
                        && AppConfig.getInstance().getDeviceMap().containsKey(activity.device.getIdentifier())
                        && TimeUtils.hasElapsed(3000, activity.lastUpdateTime)
                        && pendingDevices.containsKey(address)) {
                    // The pending bytes are decoded with the platform default charset and must
                    // match exactly. Any other reply leaves lastUpdateTime unchanged, so a later
                    // event can still trigger the request.
                    byte[] data = (byte[]) pendingDevices.get(address);
                    if (new String(data).equals("UnbindSuccess")) {
                        activity.lastUpdateTime = System.currentTimeMillis();
                        HttpManager.getInstance().removeDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity.device.getIdentifier())
                                .enqueue(new SpotDeviceUpdateCallback(activity, 0));
                    }
                }
                return;
            default:
                if (!activity.isResumed
                        || BleManager.getInstance().findKeyByValue(activity.device.getIdentifier()) == null
                        || !address.equals(BleManager.getInstance().findKeyByValue(activity.device.getIdentifier()))
                        || !AppConfig.getInstance().getDeviceMap().containsKey(activity.device.getIdentifier())
                        || !TimeUtils.hasElapsed(3000, activity.lastUpdateTime)) {
                    return;
                }
                AppConfig.getInstance().getDeviceMap().get(activity.device.getIdentifier()).setBind(false);
                activity.lastUpdateTime = System.currentTimeMillis();
                HttpManager.getInstance().removeDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity.device.getIdentifier())
                        .enqueue(new SpotDeviceRemoveCallback(activity, 0));
        }
    }
}
