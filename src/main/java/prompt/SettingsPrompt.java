package prompt;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.tordadex.findn.R;

import app.login.ActionClickListener;

/**
 * Asks the user to allow the main screen's permissions (notifications, Bluetooth, location) in the
 * system settings, after a request of them was refused for good (the system no longer shows it). "Settings" opens the app-details page.
 */
public final class SettingsPrompt {

    private SettingsPrompt() {
    }

    public static void show(Activity activity) {
        // A finishing activity is skipped, since a dialog shown on it would fail or leak its
        // window.
        if (activity.isFinishing()) {
            return;
        }
        // A null listener on the no button means that button only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.warning_allow_location)
                .setMessage(R.string.msg_desc_allow_permissions)
                .setPositiveButton(R.string.setting, new ActionClickListener(activity, 1))
                .setNegativeButton(R.string.dialog_btn_no, null)
                .show();
    }
}
