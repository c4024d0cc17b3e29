/*
 * Handles taps on the password reset screen by mode. 0 goes back, and 1 shows a loading indicator
 * and enqueues a forget-password request with the field's text, whose response goes to a
 * RoutingCallback with code 27. 2 dismisses the dialog and opens wireless settings, and any other
 * mode only dismisses the dialog.
 */
package app.listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.ResetPwdActivity;

import app.dispatch.RoutingCallback;
import api.ApiClient;

public final class ResetPwdClickListener implements View.OnClickListener {
    public final int mode; public final ResetPwdActivity host;

    public ResetPwdClickListener( ResetPwdActivity a, int i) {
        mode = i; host = a; }

    @Override
    public final void onClick(View view) {
        ResetPwdActivity activity = host;
        switch (mode) {
            case 0: {
                int i = ResetPwdActivity.DEFAULT_CODE;
                activity.onBackPressed();
                break;
            }
            case 1: {
                int i = ResetPwdActivity.DEFAULT_CODE;
                activity.getClass();
                ApiClient.showLoading(activity, 2131886476);
                HttpManager.getInstance()
                        .forgetPassword(activity.binding.editText.getText().toString().trim())
                        .enqueue(new RoutingCallback( (Object) activity,27));
                break;
            }
            case 2: {
                 activity.dialog.dismiss();
                 activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)); break; }
            default: {
                 activity.dialog.dismiss();
                break;
            }
        }
    }
}
