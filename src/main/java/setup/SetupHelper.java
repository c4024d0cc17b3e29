package setup;

import com.tordadex.findn.MyApp;

import android.app.Activity;

import app.di.AppComponent;

/**
 * Runs once Bluetooth, location and their permissions all hold: the screen becomes the app's
 * component for the tags, which rescans and reconnects them.
 */
public final class SetupHelper {

    private SetupHelper() {
    }

    public static void onPermissionsGranted(Activity activity) {
        AppComponent component = MyApp.instance.appComponent;
        // Built once, from the first activity passed, and kept on MyApp. Later calls only refresh,
        // and their activity is not used.
        if (component == null) {
            component = new AppComponent(activity);
            MyApp.instance.appComponent = component;
        }
        component.refresh();
    }
}
