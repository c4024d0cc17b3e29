package app.login;

import android.content.Intent;

import app.listener.TaggedCallback;

/**
 * Stand-in for the Facebook SDK's LoginManager, named by RequestLauncherCallback: only the
 * result-handling method it calls.
 */
public class LoginManager {
    /**
     * Does nothing here; the callback is never called.
     */
    public void handleActivityResult(int resultCode, Intent data, TaggedCallback callback) {
    }
}
