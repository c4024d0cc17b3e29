/*
 * Activity result handler that hands each result to LoginManager.handleActivityResult, together
 * with the TaggedCallback captured at construction.
 */
package app.login;

import android.content.Intent;

import app.listener.TaggedCallback;
import app.result.ActivityResultHandler;

public final class RequestLauncherCallback implements ActivityResultHandler {
    public final LoginManager host;
    public final TaggedCallback callback;

    public RequestLauncherCallback(LoginManager loginManager, TaggedCallback taggedCallback) {
        this.host = loginManager;
        this.callback = taggedCallback;
    }

    @Override
    public final void onActivityResult(Intent intent, int i) {
        // Puts the incoming (intent, code) pair in (code, intent) order for the host.
        this.host.handleActivityResult(i, intent, this.callback);
    }
}
