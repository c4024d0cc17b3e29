package maps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * System look-ups for the screens: whether the Google Maps app is there to navigate with, and
 * the app's notification settings page.
 */
public final class MapsAppChecker {

    private static final String MAPS_PACKAGE = "com.google.android.apps.maps";

    private MapsAppChecker() {
    }

    /** True when the Google Maps app is installed. */
    public static boolean isMapsInstalled(Context context) {
        try {
            // Flag 0 asks only whether the package exists. From Android 11 it must also be visible
            // to this app through a queries entry, or this reports false.
            context.getPackageManager().getPackageInfo(MAPS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's notification settings, or its app-details page before Android 8, where
     * the notification page takes no package extra.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Before Android 8 the page is chosen by a package: data URI.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // No NEW_TASK flag is added, so the context must be an activity.
        context.startActivity(intent);
    }
}
