/*
 * Adapts CallbackManagerImpl callbacks to a LoginManager by forwarding each activity result to it.
 */
package app.login;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

public final class IntentLauncherCallback implements CallbackManagerImpl.Callback {
    public final LoginManager host;

    public IntentLauncherCallback(LoginManager loginManager) {
        this.host = loginManager;
    }

    @Override
    public final boolean onActivityResult(int i, Intent intent) {
        onActivityResult(intent, i);
        return true;
    }

    public final void onActivityResult(Intent intent, int i) {
        // Puts the arguments back in (code, intent) order and passes null as the third argument.
        this.host.onActivityResult(i, intent, null);
    }
}
