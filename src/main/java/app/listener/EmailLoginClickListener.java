/*
 * Dispatches clicks on the email login screen by the action number given at construction. Actions
 * navigate to other screens, close one of the screen's three dialogs, start a login request or
 * post a notification. Logging in shows a loading indicator, sends the trimmed email and password
 * through HttpManager, and hands the reply to CallbackAdapter with action 28.
 */
package app.listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import api.ApiClient;
import app.callback.CallbackAdapter;

import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.InstructionActivity;
import com.tordadex.findn.ui.activity.NewAccountActivity;
import com.tordadex.findn.ui.activity.PrivacyActivity;
import com.tordadex.findn.ui.activity.ResetPwdActivity;

public final class EmailLoginClickListener implements View.OnClickListener {

    /**
     * 0 goes back; 1 closes the confirm dialog and 8 the center dialog; 2 closes the sheet. 3, 4,
     * 6 and 7 open the instruction, password-reset, sign-up and privacy screens; 5 logs in; 9
     * notifies. Any other value opens wireless settings.
     */
    public final int action;
    public final EmailLoginActivity activity;

    public EmailLoginClickListener(EmailLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EmailLoginActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.confirmDialog.dismiss();
                return;
            case 2:
                activity.sheetDialog.dismiss();
                return;
            case 3:
                activity.startActivity(new Intent(activity, InstructionActivity.class));
                return;
            case 4:
                activity.startActivity(new Intent(activity, ResetPwdActivity.class));
                return;
            case 5:
                activity.getClass();
                ApiClient.showLoading(activity, 2131886510);
                // Both fields are trimmed, so leading or trailing spaces are not sent; no
                // emptiness check is made before the request.
                HttpManager.getInstance().login((activity.binding.emailInput.getText().toString().trim()), (activity.binding.passwordInput.getText().toString().trim())).enqueue(new CallbackAdapter(activity, 28));
                return;
            case 6:
                activity.startActivity(new Intent(activity, NewAccountActivity.class));
                return;
            case 7:
                activity.startActivity(new Intent(activity, PrivacyActivity.class));
                return;
            case 8:
                activity.centerDialog.dismiss();
                return;
            case 9:
                activity.centerDialog.dismiss();
                // The dialog closes first, then the activity's notification helper posts its
                // notification.
                activity.notificationHelper.showNotification();
                return;
            default:
                activity.confirmDialog.dismiss();
                // Closes the confirm dialog and opens the system wireless settings screen; every
                // action above 9 lands here.
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
        }
    }
}
