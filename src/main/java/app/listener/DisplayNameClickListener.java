/*
 * Handles clicks on the display-name screen by action number. Action 0 goes back, 1 saves the
 * typed name, and 2 closes the dialog and opens wireless settings. Any other value only closes the
 * dialog.
 */
package app.listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import api.ApiClient;
import auth.BearerHeaders;
import app.dispatch.RoutingCallback;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.DisplayNameActivity;

public final class DisplayNameClickListener implements View.OnClickListener {

    public final int action;
    public final DisplayNameActivity activity;

    public DisplayNameClickListener(DisplayNameActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DisplayNameActivity activity = this.activity;
        switch (action) {
            case 0:
                int defaultValue = DisplayNameActivity.DEFAULT_VALUE;
                activity.onBackPressed();
                return;
            case 1:
                // Only send the update when the name is non-empty and actually changed
                if (activity.binding.nameInput.getText().toString().length() > 0 && !activity.binding.nameInput.getText().toString().equals(AppConfig.getInstance().getUser().getName())) {
                    ApiClient.showLoading(activity, 2131886549);
                    // The text is sent untrimmed, so input made only of spaces passes the length
                    // check; the reply goes to a RoutingCallback with action 21.
                    HttpManager.getInstance().updateBaseInfo(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity.binding.nameInput.getText().toString()).enqueue(new RoutingCallback((Object) activity, 21));
                    return;
                }
                // Reached for empty input or input exactly equal to the stored name, e.g. "Ann"
                // against "Ann", closing the screen with no request; "ann" would still be sent.
                activity.finish();
                return;
            case 2:
                activity.dialog.dismiss();
                // The dialog is closed before the system wireless settings screen opens.
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                return;
            default:
                activity.dialog.dismiss();
        }
    }
}
