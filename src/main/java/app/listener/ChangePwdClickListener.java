/*
 * Handles clicks on the change-password screen, with the constructor's type choosing the action.
 * Type 0 goes back, 1 opens ResetPwdActivity, and 2 validates the three password fields and sends
 * the change request. Type 3 dismisses the dialog and opens wireless settings, and any other value
 * only dismisses the dialog. The request from type 2 runs asynchronously. Its outcome goes to a
 * CallbackAdapter built with this activity and code 26.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import auth.BearerHeaders;
import app.callback.CallbackAdapter;
import api.ApiClient;

import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.data.http.IHttpManager;
import com.tordadex.findn.ui.activity.ChangePwdActivity;
import com.tordadex.findn.ui.activity.ResetPwdActivity;

public final class ChangePwdClickListener implements View.OnClickListener
{

    public final int type;

    public final ChangePwdActivity activity;

    public ChangePwdClickListener(ChangePwdActivity changePwdActivity, int type) {
        this.type = type;
        this.activity = changePwdActivity;
    }


    @Override
    public final void onClick(View view) {
        ChangePwdActivity changePwdActivity = this.activity;
        switch (this.type) {
            case 0: {
                int i = ChangePwdActivity.DEFAULT_VALUE;
                changePwdActivity.onBackPressed();
                return;
            }

            case 1: {
                int i = ChangePwdActivity.DEFAULT_VALUE;
                changePwdActivity.getClass();
                changePwdActivity.startActivity(new Intent(changePwdActivity, ResetPwdActivity.class));
                return;
            }

            case 2:
                // All three fields must be non-empty. If any of them is empty, control skips to
                // the generic error resource at the end of this case, not to the mismatch error.
                if (changePwdActivity.binding.oldPassword.getText().toString().length() != 0 && changePwdActivity.binding.confirmPassword.getText().toString().length() != 0 && changePwdActivity.binding.newPassword.getText().toString().length() != 0) {
                    // The confirmation must equal the new password exactly, with case and
                    // whitespace significant. On a mismatch no request is sent.
                    if (!changePwdActivity.binding.confirmPassword.getText().toString().equals(changePwdActivity.binding.newPassword.getText().toString())) {
                        changePwdActivity.binding.errorText.setText(2131886463);
                        return;
                    } else {
                        // Any earlier error message is cleared before the request starts.
                        changePwdActivity.binding.errorText.setText("");
                        // The loading indicator appears, with its string resource, before the call
                        // is enqueued.
                        ApiClient.showLoading(changePwdActivity, 2131886475);
                        IHttpManager httpManager = HttpManager.getInstance();
                        // BearerHeaders.getAuthHeader receives a builder that already holds the
                        // "Bearer " prefix, and its result is sent as the authorization header.
                        StringBuilder header = new StringBuilder("Bearer ");
                        // The old and new passwords are read from the fields again at send time.
                        // enqueue returns at once, and the result arrives later at the
                        // CallbackAdapter.
                        httpManager.changePassword(BearerHeaders.getAuthHeader(header), changePwdActivity.binding.oldPassword.getText().toString(), changePwdActivity.binding.newPassword.getText().toString()).enqueue(new CallbackAdapter(changePwdActivity, 26));
                        return;
                    }
                }
                changePwdActivity.binding.errorText.setText(2131886455);
                return;

            case 3:
                changePwdActivity.dialog.dismiss();
                changePwdActivity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                return;

            default:
                changePwdActivity.dialog.dismiss();
                return;
        }
    }
}
