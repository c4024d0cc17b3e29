/*
 * Dialog bound to an activity that keeps a DeviceAuthDialog reference and then lets the back press
 * dismiss it as usual.
 */
package app.login;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.DeviceAuthDialog;

public final class AuthDialog extends Dialog {
    public final DeviceAuthDialog loginClient;

    public AuthDialog(DeviceAuthDialog dataHolder, FragmentActivity activity) {
        super(activity, 2131952755);
        this.loginClient = dataHolder;
    }

    @Override
    public final void onBackPressed() {
        // getClass() throws NullPointerException when loginClient is null, before
        // super.onBackPressed runs.
        this.loginClient.getClass();
        super.onBackPressed();
    }
}
