package app.login;

import android.app.Dialog;
import android.view.View;

import java.util.Date;

import login.LoginPermissions;

/**
 * Stand-in for the Facebook SDK's DeviceAuthDialog, whose private members ConfirmClickListener,
 * DeferredRunnable's kind 0 and ActionClickListener's kind 0 touch: only those members.
 */
public class DataHolder {
    public Dialog dialog;

    public Object currentRequest;

    /**
     * Gives null; the SDK returns the dialog's view.
     */
    public View createView(boolean isSmartLogin) {
        return null;
    }

    public void startRequest(Object request) {
    }

    public void completeLogin(String userId, LoginPermissions permissions, String accessToken,
            Date expirationTime, Date dataAccessExpirationTime) {
    }

    public void poll() {
    }
}
