package app.result;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's CallbackManagerImpl.Callback as RequestLauncherCallback
 * implements it: only that method.
 */
public interface ActivityResultHandler {
    void onActivityResult(Intent intent, int resultCode);
}
