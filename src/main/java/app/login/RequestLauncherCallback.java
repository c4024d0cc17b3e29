package app.login;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Forwards an activity result to the login manager together with the callback it was created with.
 */
public final class RequestLauncherCallback implements CallbackManagerImpl.Callback {
    public final LoginManager host;
    public final FacebookCallback<LoginResult> callback;

    public RequestLauncherCallback(LoginManager loginManager, FacebookCallback<LoginResult> taggedCallback) {
        this.host = loginManager;
        this.callback = taggedCallback;
    }

    @Override
    public final boolean onActivityResult(int i, Intent intent) {
        // The stored callback is passed on, unlike the no-callback variant.
        return this.host.onActivityResult(i, intent, this.callback);
    }
}
