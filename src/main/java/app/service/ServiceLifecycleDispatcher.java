package app.service;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.tordadex.findn.services.MyService;

/**
 * Moves MyService's lifecycle: each event reaches the registry on the main thread, ahead of other
 * queued work.
 */
public class ServiceLifecycleDispatcher {
    public final LifecycleRegistry registry;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ServiceLifecycleDispatcher(LifecycleOwner owner) {
        registry = new LifecycleRegistry(owner);
    }

    public void dispatchEvent(Lifecycle.Event event) {
        // LifecycleRegistry must be moved on the main thread, so the event is always posted there.
        // It runs before messages already queued.
        handler.postAtFrontOfQueue(() -> registry.handleLifecycleEvent(event));
    }

    /**
     * ON_START already comes through onStart, so a start command adds nothing.
     */
    public static void handleStartCommand(MyService service) {
    }
}
