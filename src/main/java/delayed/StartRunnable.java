package delayed;

import com.tordadex.findn.ui.activity.ControlActivity;

import permission.LocationPermissionHelper;

/**
 * The first start-up step, run once after onCreate returns: asks for the Bluetooth permissions
 * and then the location permission while they are missing.
 */
public final class StartRunnable implements Runnable {

    public final ControlActivity activity;
    public final int kind;

    public StartRunnable(ControlActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing is asked of a screen that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        LocationPermissionHelper permissionState = activity.permissionState;
        // One request per run. Location is asked for only once the Bluetooth permissions hold, so
        // it needs a later run.
        if (!permissionState.hasBluetoothPermission()) {
            permissionState.enableBluetooth();
        } else if (!permissionState.hasLocationPermission()) {
            permissionState.requestPermission();
        }
    }
}
