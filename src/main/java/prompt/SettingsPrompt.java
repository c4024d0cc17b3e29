package prompt;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.tordadex.findn.R;

import app.login.ActionClickListener;

/**
 * Asks the user to allow notifications in the system settings, after the permission request was
 * refused for good (the system no longer shows it). "Settings" opens the app-details page.
 */
public final class SettingsPrompt {

    private SettingsPrompt() {
    }

    public static void show(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.warning_allow_location)
                .setMessage(R.string.msg_desc_allow_notifications)
                .setPositiveButton(R.string.setting, new ActionClickListener(activity, 1))
                .setNegativeButton(R.string.dialog_btn_no, null)
                .show();
    }
}
