/*
 * Handles the feedback screen's clicks by action number. Action 0 goes back, 1 submits the typed
 * feedback, and 2 closes the sheet dialog and opens wireless settings. Any other value only closes
 * the sheet.
 */
package app.listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.util.MultiTaskHandler;
import api.ApiClient;
import auth.BearerHeaders;

import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {

    public final int action;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int i) {
        this.action = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // Empty input is ignored silently: no request, no message, and the screen stays
                // open.
                if (activity.binding.feedbackInput.getText().length() > 0) {
                    ApiClient.showLoading(activity, 2131886549);
                    // The feedback text is sent with a bearer header from BearerHeaders; a
                    // MultiTaskHandler with action 29 handles the reply.
                    HttpManager.getInstance().sendFeedBack(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity.binding.feedbackInput.getText().toString()).enqueue(new MultiTaskHandler(activity, 29));
                    return;
                }
                return;
            case 2:
                activity.sheetDialog.dismiss();
                // The sheet is dismissed before leaving for the system wireless settings screen.
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                return;
            default:
                activity.sheetDialog.dismiss();
        }
    }
}
