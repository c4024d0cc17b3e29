/*
 * Smoke-starts every activity class in a list through Robolectric's full setup. Each one gets the
 * intent the app would send: the "address" extra of one SpotDevice, placed in AppConfig's device
 * map after a login. Setup failures are collected rather than failing on the first, so one run
 * reports every screen that throws.
 */
package com.tordadex.findn;

import android.app.Activity;
import android.content.Intent;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {
    /** Every screen starts as the app starts it, with the "address" extra of a tag in AppConfig's map. */
    @Test
    public void everyScreenStarts() throws Exception {
        LocalServer.start();
        AppConfig.getInstance().login("Ann", "ann@example.com", "t1", "email");
        SpotDevice device = new SpotDevice();
        device.setIdentifier("46494e444e544147" + "00000000000000000000000000000000");
        device.setDeviceName("Keys");
        device.setDeviceCategory("Keys");
        device.setDeviceVolume("LOUD");
        device.setActivatedTime("2026-01-01 10:00:00");
        device.setRingtone("Standard");
        device.setSoftwareVersion("");
        AppConfig.getInstance().getDeviceMap().put(device.getIdentifier(), device);
        // Simple class names under com.tordadex.findn.ui.activity. Class.forName and asSubclass
        // run outside the try, so a missing or non-Activity name fails the test at once instead of
        // being collected.
        String[] names = {"AboutAppActivity","AccountActivity","CameraActivity","CategoryActivity","ChangePwdActivity","ControlActivity",
            "DisplayNameActivity","EmailLoginActivity","FeedbackActivity","FindYourPhoneActivity","LocationHistoryActivity","MarkLostActivity",
            "NameActivity","NamingActivity","NewAccountActivity","ResetPwdActivity","RingtoneActivity","SelfieActivity","SettingActivity",
            "SpotSettingActivity","TutorialActivity","GoogleMapActivity","PairActivity","IntroActivity","InstructionActivity","PrivacyActivity",
            "PrivacySettingsActivity","OutOfRangeAlertActivity"};
        StringBuilder failures = new StringBuilder();
        for (String name : names) {
            // Put again before every start, so each screen finds the same entry in the shared map
            // whatever the previous screen did to it.
            AppConfig.getInstance().getDeviceMap().put(device.getIdentifier(), device);
            Class<? extends Activity> type = Class.forName("com.tordadex.findn.ui.activity." + name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("address", device.getIdentifier());
            try {
                // setup() runs create, start, postCreate, resume and visible; anything thrown in
                // them, Errors included, is caught and recorded under the screen's name.
                Robolectric.buildActivity(type, intent).setup();
            } catch (Throwable t) {
                failures.append(name).append(": ").append(t).append('\n');
            }
        }
        // One AssertionError lists every failing screen, one "name: throwable" line each; an empty
        // builder means all screens started.
        if (failures.length() > 0) {
            throw new AssertionError(failures.toString());
        }
    }
}
