package app.login;

import android.content.Intent;

import app.result.ActivityResultHandler;

/**
 * Forwards an activity result to the login manager with no callback, so no caller is notified.
 */
public final class IntentLauncherCallback implements ActivityResultHandler {
    public final LoginManager host;

    public IntentLauncherCallback(LoginManager loginManager) {
        this.host = loginManager;
    }

    @Override
    public final void onActivityResult(Intent intent, int i) {
        // Arguments are reordered here: the request code goes first, then the intent.
        this.host.handleActivityResult(i, intent, null);
    }
}
