/*
 * Handles clicks for the main control screen's buttons and dialogs, with the constructor's type
 * choosing one of eighteen actions. Most types dismiss or show one of the activity's dialogs.
 * Types 4, 14 and 16 then hand off to the permissionState helper to turn on Bluetooth or location.
 * Types 5 and 10 also stop the alert sound, and any type outside 0 to 16 opens SettingActivity.
 */
package app.listener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import app.callback.BleManager;

import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.SettingActivity;

import androidx.core.app.ActivityCompat;
import maps.MapsAppChecker;
import app.media.AlertSoundPlayer;
import permission.LocationPermissionHelper;

public final class ControlClickListener implements View.OnClickListener
{

    public final int type;

    public final ControlActivity activity;

    public ControlClickListener(ControlActivity controlActivity, int type) {
        this.type = type;
        this.activity = controlActivity;
    }


    @Override
    public final void onClick(View view) {
        ControlActivity controlActivity = this.activity;
        switch (this.type) {
            case 0:
                // Goes from the no-device dialog straight into a new scanning dialog.
                controlActivity.noDeviceDialog.dismiss();
                controlActivity.showScanningDialog();
                return;

            case 1:
                controlActivity.resultDialog.dismiss();
                return;

            case 2:
                controlActivity.bluetoothDialog.dismiss();
                return;

            case 3:
                controlActivity.settingsDialog.show();
                return;

            case 4:
                controlActivity.bluetoothDialog.dismiss();
                controlActivity.permissionState.enableBluetooth();
                return;

            case 5:
                controlActivity.deviceInfoDialog.dismiss();
                // Stopping the sound and setting the out-of-range value to an empty string, not
                // null, acknowledges the current alert.
                AlertSoundPlayer.stop();
                BleManager.getInstance().subjects.outOfRange().setValue("");
                return;

            case 6:
                // Acts only while the scanning dialog is showing. A click that arrives after that
                // dialog has closed does not bring up the no-device dialog.
                if (controlActivity.scanningDialog.isShowing()) {
                    controlActivity.scanningDialog.dismiss();
                    controlActivity.noDeviceDialog.show();
                    return;
                }
                return;

            case 7:
                controlActivity.scanningDialog.dismiss();
                return;

            case 8:
                controlActivity.permissionDialog.dismiss();
                controlActivity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                return;

            case 9:
                controlActivity.permissionDialog.dismiss();
                return;

            case 10:
                controlActivity.findPhoneDialog.dismiss();
                AlertSoundPlayer.stop();
                return;

            case 11:
                controlActivity.settingsDialog.dismiss();
                // Notification permission is requested at runtime from Android 13 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    LocationPermissionHelper permissionHelper = controlActivity.permissionState;
                    // If notification permission is already granted, nothing more happens.
                    // Otherwise the system prompt is shown with request code 5, and the result is
                    // delivered to the helper's activity.
                    if (ActivityCompat.checkSelfPermission(permissionHelper.context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(permissionHelper.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 5);
                        return;
                    }
                    return;
                }
                // Before Android 13 there is no runtime notification prompt, so the user is sent
                // to the notification settings screen instead.
                MapsAppChecker.openNotificationSettings(controlActivity);
                return;

            case 12:
                controlActivity.settingsDialog.dismiss();
                return;

            case 13:
                controlActivity.gpsDialog.dismiss();
                return;

            case 14:
                controlActivity.gpsDialog.dismiss();
                controlActivity.permissionState.enableLocation();
                return;

            case 15:
                controlActivity.bluetoothDialog.show();
                return;

            case 16:
                controlActivity.permissionState.enableLocation();
                return;

            default:
                // The fallback for every unlisted type, including negative ones, opens
                // SettingActivity.
                int i = ControlActivity.DEFAULT_INDEX;
                controlActivity.getClass();
                controlActivity.startActivity(new Intent(controlActivity, SettingActivity.class));
                return;
        }
    }
}
