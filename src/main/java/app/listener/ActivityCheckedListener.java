/*
 * Routes a switch's checked-state change to one of several screens, choosing the behaviour by the
 * action number given at construction and casting the stored target to the matching activity or
 * Chip. Actions 0 and 2 toggle password visibility on the login and sign-up screens. Actions 1 and
 * 3 handle two device switches. Turning one on sets the device flag, shows a loading indicator and
 * sends the whole device to the server. Turning one off only opens a dialog. Each action number
 * must be paired with a target of the right type, or the cast throws ClassCastException.
 */
package app.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.EditText;

import api.ApiClient;
import auth.BearerHeaders;
import app.dispatch.RoutingCallback;

import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.FindYourPhoneActivity;
import com.tordadex.findn.ui.activity.NewAccountActivity;
import com.tordadex.findn.ui.activity.OutOfRangeAlertActivity;
import chip.Chip;

public final class ActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Picks the branch: 0 is the login password, 1 the find-your-phone switch, 2 the sign-up
     * password, 3 the out-of-range switch, and any other value forwards to the Chip.
     */
    public final int action;
    /**
     * Typed as KeyEvent.Callback so one field can carry both activities and a Chip; each case
     * casts it back to the type it needs.
     */
    public final KeyEvent.Callback target;

    public ActivityCheckedListener(KeyEvent.Callback target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (action) {
            case 0:
                EmailLoginActivity activity = (EmailLoginActivity) target;
                // Checked shows the password as plain text; unchecked masks it again.
                if (z) {
                    activity.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    activity.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                EditText editText = activity.binding.passwordInput;
                // Puts the cursor back after the last character once the transformation is
                // swapped, e.g. at position 8 for an 8-character password.
                editText.setSelection(editText.getText().length());
                return;
            case 1:
                FindYourPhoneActivity activity2 = (FindYourPhoneActivity) target;
                // Turning the switch off is not applied here: the dialog is shown instead and the
                // device flag keeps its current value.
                if (!z) {
                    activity2.centerDialog.show();
                    return;
                }
                // The flag is set before the request, so isFindYourPhone() below sends true along
                // with the device's other current fields.
                activity2.spotDevice.setFindYourPhone(true);
                ApiClient.showLoading(activity2, 2131886549);
                // The reply is handled by a RoutingCallback bound to this activity with action 22.
                HttpManager.getInstance().updateDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity2.spotDevice.getIdentifier(), activity2.spotDevice.getDeviceName(), activity2.spotDevice.getDeviceCategory(), activity2.spotDevice.getDeviceVolume(), activity2.spotDevice.isOutOfRangeAlerts(), activity2.spotDevice.isFindYourPhone()).enqueue(new RoutingCallback((Object) activity2, 22));
                return;
            case 2:
                NewAccountActivity activity3 = (NewAccountActivity) target;
                if (z) {
                    activity3.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    activity3.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                EditText editText2 = activity3.binding.passwordInput;
                editText2.setSelection(editText2.getText().length());
                return;
            case 3:
                OutOfRangeAlertActivity activity4 = (OutOfRangeAlertActivity) target;
                // As in action 1, switching off only opens the confirm dialog and leaves the flag
                // unchanged.
                if (!z) {
                    activity4.confirmDialog.show();
                    return;
                }
                // Same pattern as action 1 for the out-of-range flag; the reply goes to
                // TaskCallback with action 3.
                activity4.device.setOutOfRangeAlerts(true);
                ApiClient.showLoading(activity4, 2131886549);
                HttpManager.getInstance().updateDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity4.device.getIdentifier(), activity4.device.getDeviceName(), activity4.device.getDeviceCategory(), activity4.device.getDeviceVolume(), activity4.device.isOutOfRangeAlerts(), activity4.device.isFindYourPhone()).enqueue(new TaskCallback(activity4, 3));
                return;
            default:
                // Any other action passes the same button and state on to the listener read from
                // the Chip target, and does nothing when that listener is null.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) target).T;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
        }
    }
}
