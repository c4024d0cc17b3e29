package app.login;

import java.util.Date;

import login.LoginPermissions;

/**
 * Stand-in for the Facebook SDK's DeviceAuthDialog, whose private members ConfirmClickListener and
 * DeferredRunnable's kind 0 call: only those methods.
 */
public class DataHolder {
    public void completeLogin(String userId, LoginPermissions permissions, String accessToken,
            Date expirationTime, Date dataAccessExpirationTime) {
    }

    public void poll() {
    }
}
