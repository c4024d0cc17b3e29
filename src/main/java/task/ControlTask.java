package task;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.ui.activity.ControlActivity;

import java.util.concurrent.Callable;

/**
 * Background part of a device refresh: loads the stored tags from Room into the device map, off
 * the main thread.
 */
public final class ControlTask implements Callable<Boolean> {

    public final ControlActivity activity;
    public final int kind;

    public ControlTask(ControlActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        AppConfig.getInstance().initDeviceFromDb();
        // Always true, whatever initDeviceFromDb loaded; an exception is the only other outcome.
        return true;
    }
}
