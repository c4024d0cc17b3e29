package permission;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * Checks and requests what BLE needs: the Bluetooth and location permissions, the adapter and
 * location switches, and notifications.
 */
public final class LocationPermissionHelper {
    /**
     * The request code whose permanent denial ControlActivity answers with the settings prompt.
     */
    private static final int REQUEST_CODE = 5;

    public Context context;
    public Activity activity;

    /**
     * Checks only; the requests need the activity constructor.
     */
    public LocationPermissionHelper(Context context, int kind) {
        this.context = context;
    }

    public LocationPermissionHelper(Activity activity) {
        this.context = activity;
        this.activity = activity;
    }

    /**
     * The scan and connect permissions, plus location below API 31 where scanning needs it.
     */
    public boolean isGranted() {
        return hasBluetoothPermission() && (Build.VERSION.SDK_INT >= 31 || hasLocationPermission());
    }

    public boolean isEnabled() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A phone with no Bluetooth manager or adapter counts as off.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothEnabled() {
        return isEnabled();
    }

    public boolean hasLocationPermission() {
        // Either fine or coarse location counts as granted.
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public boolean checkPermission() {
        return hasLocationPermission();
    }

    public boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The compat call also covers Android versions below 9, where LocationManager has no
        // isLocationEnabled.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * Below API 31 the Bluetooth permissions are granted at install.
     */
    public boolean hasBluetoothPermission() {
        return Build.VERSION.SDK_INT < 31
                || (granted(Manifest.permission.BLUETOOTH_SCAN) && granted(Manifest.permission.BLUETOOTH_CONNECT));
    }

    public boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Asks for the Bluetooth permissions first when missing, otherwise asks to turn the adapter on.
     */
    public void enableBluetooth() {
        if (!hasBluetoothPermission()) {
            // Below API 31 this branch never runs, since hasBluetoothPermission() is then true.
            // The request shares REQUEST_CODE with location.
            request(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            // This is reached only with the Bluetooth permissions held, which API 31 and up needs
            // for this request.
            start(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    /**
     * Asks for the location permission first when missing, otherwise opens the location settings.
     */
    public void enableLocation() {
        if (!hasLocationPermission()) {
            requestPermission();
        } else {
            start(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    public void requestPermission() {
        // Both permissions are asked together. A user who grants only coarse still passes
        // hasLocationPermission().
        request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Opens the app's notification settings.
     */
    public void showNotification() {
        Intent intent;
        // 26 is Android 8, the first version whose notification page takes the package extra.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        start(intent);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void request(String... permissions) {
        if (activity != null) {
            // Without an activity the request is dropped and nothing is shown.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    private void start(Intent intent) {
        if (activity == null) {
            // A start from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
