package callback;

import androidx.lifecycle.Observer;

import app.callback.BleManager;
import app.media.AlertSoundPlayer;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;

import java.util.Set;

/**
 * The background service's out-of-range alarm: kind 0 gets the set of connected MACs and stops the
 * alarm once the tag that went away is among them, kind 1 gets the identifier of a tag that went
 * out of range and starts the alarm when that tag has its alerts on.
 */
public class OutOfRangeAlarmObserver implements Observer<Object> {
    public final int kind;

    public OutOfRangeAlarmObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        BleManager bleManager = BleManager.getInstance();
        // value is a Set of MACs for kind 0 and an identifier String for any other kind.
        if (kind == 0) {
            // The tag that was out of range is back: its alarm stops.
            String outOfRange = bleManager.subjects.outOfRange().getValue();
            // The connected set holds MACs, so the stored identifier is turned back into its MAC
            // before the lookup.
            String mac = outOfRange == null ? null : bleManager.findKeyByValue(outOfRange);
            if (mac != null && ((Set<?>) value).contains(mac)) {
                AlertSoundPlayer.stop();
                bleManager.subjects.outOfRange().setValue("");
            }
            return;
        }
        String identifier = (String) value;
        SpotDevice device = identifier == null ? null : AppConfig.getInstance().getDeviceMap().get(identifier);
        // Unknown identifiers and tags with alerts off raise no alarm. "Tone" selects the
        // notification sound.
        if (device != null && device.isOutOfRangeAlerts()) {
            AlertSoundPlayer.start("Tone");
        }
    }
}
