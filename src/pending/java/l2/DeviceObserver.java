package l2;

import androidx.lifecycle.Observer;

import app.callback.BleManager;
import app.media.JpegEncoder;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.services.MyService;

import java.util.HashMap;

/**
 * The background service's handler of a tag's notification (the MAC whose bytes wait in
 * BleManager.pendingDevices), as the main screen handles it in the foreground.
 */
public class DeviceObserver implements Observer<String> {
    public final MyService service;
    public final int kind;

    public DeviceObserver(MyService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onChanged(String mac) {
        HashMap pendingDevices = BleManager.getInstance().pendingDevices;
        if (mac == null || !AppConfig.getInstance().isUserDeviceMac(mac) || !pendingDevices.containsKey(mac)) {
            return;
        }
        byte[] state = (byte[]) pendingDevices.get(mac);
        SpotDevice device = AppConfig.getInstance().getUserDevice(mac);
        // The tag's button asks for the phone: it rings, once per notification.
        if (device.isFindYourPhone() && (state[0] == 2 || (state.length >= 5 && state[4] == 3))) {
            JpegEncoder.start("Standard");
            pendingDevices.remove(mac);
        }
        // The tag stopped ringing.
        if (device.isFinding() && (state[0] == 1 || (state.length >= 5 && state[4] == 2))) {
            device.setFinding(false);
        }
    }
}
