/*
 * Handles every click on the account screen, and the index given at construction decides what a
 * click does. Indexes 1 and 2 open the display-name and change-password screens, and index 3
 * starts an asynchronous logout whose result goes to a MultiTaskHandler bound to the same
 * activity. Index 0 goes back, and any other index dismisses the activity's loading dialog, with
 * index 4 also opening wireless settings.
 */
package app.listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.AccountActivity;
import com.tordadex.findn.ui.activity.ChangePwdActivity;
import com.tordadex.findn.ui.activity.DisplayNameActivity;

import app.util.MultiTaskHandler;
import api.ApiClient;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 have their own actions, and any other value only
     * dismisses the loading dialog.
     */
    public final int index;
    public final AccountActivity activity;

    public AccountClickListener(AccountActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AccountActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.startActivity(new Intent(activity, DisplayNameActivity.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity, ChangePwdActivity.class));
                return;
            case 3:
                // The loading indicator is shown before the logout request is queued. The bearer
                // header is built from the token of the user held in the AppConfig singleton.
                ApiClient.showLoading(activity, 2131886282);
                HttpManager.getInstance().logOut("Bearer " + AppConfig.getInstance().getUser().getToken())
                        .enqueue(new MultiTaskHandler(activity, 28));
                return;
            case 4:
                activity.loadingDialog.dismiss();
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                return;
            default:
                activity.loadingDialog.dismiss();
        }
    }
}
