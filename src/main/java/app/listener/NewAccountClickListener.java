/*
 * Routes taps on the sign-up screen by mode. 0 goes back, 1 opens the email login screen in a new
 * task that clears the current one, and 2 opens the privacy screen on top of this one. 3 shows a
 * loading indicator and enqueues a signup request whose response goes to a RoutingCallback with
 * code 26. 4 dismisses the dialog, 5 dismisses the confirm dialog and opens wireless settings, and
 * any other mode only dismisses the confirm dialog.
 */
package app.listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.NewAccountActivity;
import com.tordadex.findn.ui.activity.PrivacyActivity;

import app.dispatch.RoutingCallback;
import api.ApiClient;

public final class NewAccountClickListener implements View.OnClickListener {
    public final int mode; public final NewAccountActivity host;

    public NewAccountClickListener( NewAccountActivity a, int i) {
        mode = i; host = a; }

    @Override
    public final void onClick(View view) {
        NewAccountActivity activity = host;
        switch (mode) {
            case 0: {
                int i = NewAccountActivity.NONE;
                activity.onBackPressed();
                break;
            }
            case 1: {
                int i = NewAccountActivity.NONE;
                activity.getClass();
                Intent intent = new Intent(activity, EmailLoginActivity.class);
                // Clearing the task means back from the login screen does not return to sign-up.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                int i = NewAccountActivity.NONE;
                activity.getClass();
                activity.startActivity(new Intent(activity, PrivacyActivity.class));
                break;
            }
            case 3: {
                int i = NewAccountActivity.NONE;
                activity.getClass();
                ApiClient.showLoading(activity, 2131886467);
                // The argument order is confirmation, email, password. All three are trimmed, so
                // input made only of spaces reaches the request as an empty string.
                HttpManager.getInstance()
                        .signup(activity.binding.passwordConfirmInput.getText().toString().trim(),
                                activity.binding.emailInput.getText().toString().trim(),
                                activity.binding.passwordInput.getText().toString().trim())
                        .enqueue(new RoutingCallback( (Object) activity,26));
                break;
            }
            case 4: {
                 // Mode 4 acts on dialog, while modes 5 and above act on confirmDialog; these are
                 // separate dialogs on the activity.
                 activity.dialog.dismiss();
                break;
            }
            case 5: {
                 activity.confirmDialog.dismiss();
                 activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            }
            default: {
                 activity.confirmDialog.dismiss();
                break;
            }
        }
    }
}
