package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks, built and registered by
 * DeferredRunnable's kind 2: only its constructor and the methods the interface requires.
 */
public class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Keeps no activity and every callback is empty, unlike androidx's lifecycle tracking.
     */
    public RecreateCallbacks(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
