package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tordadex.findn.ui.activity.AboutAppActivity;
import com.tordadex.findn.ui.activity.AccountActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.FeedbackActivity;
import com.tordadex.findn.ui.activity.InstructionActivity;
import com.tordadex.findn.ui.activity.PrivacySettingsActivity;
import com.tordadex.findn.ui.activity.SettingActivity;

/**
 * One listener class serves every setting row; index picks the action, so the index a view is
 * built with must match the case order below.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int index;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                Intent intent;
                // An empty email means no user is logged in, so the row opens email login
                // instead of the account page.
                if (!TextUtils.isEmpty(activity.user.getEmail())) {
                    intent = new Intent(activity, AccountActivity.class);
                } else {
                    intent = new Intent(activity, EmailLoginActivity.class);
                }
                activity.startActivity(intent);
                return;
            case 2:
                activity.startActivity(new Intent(activity, AboutAppActivity.class));
                return;
            case 4:
                activity.startActivity(new Intent(activity, FeedbackActivity.class));
                return;
            case 5:
                activity.startActivity(new Intent(activity, PrivacySettingsActivity.class));
                return;
            // Any index other than 0 to 2, 4 and 5 opens the instructions, so an index out of range
            // never fails and always lands here.
            default:
                activity.startActivity(new Intent(activity, InstructionActivity.class));
                return;
        }
    }
}
