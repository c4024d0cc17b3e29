package observers;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.callback.BleManager;

import com.tordadex.findn.ui.activity.CameraActivity;
import com.tordadex.findn.ui.activity.TutorialActivity;

/**
 * Kind 1, the camera: the screen's tag (its identifier in "address") pressed its shutter button
 * (notification byte 0 is 3), so a picture is taken. Kind 3, the tutorial: the tag dropped its link,
 * so the popup asking to turn Bluetooth on is shown; the empty value the popup's button posts is
 * ignored.
 */
public final class SubjectObserver implements Observer<String> {
    public final Object target;
    public final int kind;

    public SubjectObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(String mac) {
        // Null or empty values are clear signals for both kinds, and neither acts on them.
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        BleManager bleManager = BleManager.getInstance();
        if (kind == 1) {
            CameraActivity activity = (CameraActivity) target;
            // The screen holds an identifier while the stream carries a MAC. findKeyByValue maps
            // the identifier back to its MAC.
            byte[] state = (byte[]) bleManager.pendingDevices.get(mac);
            if (state != null && state.length > 0 && state[0] == 3 && mac.equals(bleManager.findKeyByValue(activity.address))) {
                // The bytes are removed before the picture, so a repeat of the same MAC does not
                // take a second one.
                bleManager.pendingDevices.remove(mac);
                activity.takePicture();
            }
            return;
        }
        TutorialActivity activity = (TutorialActivity) target;
        // thirdDialog may not exist yet. It is also skipped while already showing or while the
        // screen is finishing.
        if (!activity.isFinishing() && activity.thirdDialog != null && !activity.thirdDialog.isShowing()) {
            activity.thirdDialog.show();
        }
    }
}
