package observer;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.tordadex.findn.ui.activity.TutorialActivity;

/**
 * Kind 3 follows the tag's disconnect event: when the tag drops its link during the tutorial, the
 * popup asking to turn Bluetooth on is shown. The empty value the popup's button posts is ignored.
 */
public final class TutorialObserver implements Observer<String> {

    public final TutorialActivity activity;
    public final int kind;

    public TutorialObserver(TutorialActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(String mac) {
        if (kind != 3 || TextUtils.isEmpty(mac) || activity.isFinishing()) {
            return;
        }
        if (activity.thirdDialog != null && !activity.thirdDialog.isShowing()) {
            activity.thirdDialog.show();
        }
    }
}
