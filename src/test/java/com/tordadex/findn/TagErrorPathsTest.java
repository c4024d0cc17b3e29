/*
 * Forces the tag screens' server calls to fail in two ways and checks how each screen reacts. An
 * expired token, set in AppConfig after the tag is synced, must send every screen to
 * EmailLoginActivity. An unreachable LocalServer must open the dialog each screen keeps for
 * errors. Both tests first turn the tag's two alerts off in the device map, so a switch click
 * turns an alert on and sends a call. Reachability is restored in finally, so a failed assertion
 * does not leave the server down for later tests.
 */
package com.tordadex.findn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.ui.activity.CategoryActivity;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.FindYourPhoneActivity;
import com.tordadex.findn.ui.activity.GoogleMapActivity;
import com.tordadex.findn.ui.activity.NameActivity;
import com.tordadex.findn.ui.activity.OutOfRangeAlertActivity;
import com.tordadex.findn.ui.activity.SpotSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The error paths of the tag jobs: an expired session goes to login, a failed call shows the screen's error dialog. */
@RunWith(RobolectricTestRunner.class)
public class TagErrorPathsTest {
    /**
     * Set at the start of each test and read by open for the address.
     */
    private String id;

    private <T extends Activity> T open(Class<T> type) {
        return LocalServer.screen(type, id);
    }

    /** Runs the action and waits for the login screen; started screens are recorded app-wide, so older ones are dropped first. */
    private static void login(Activity screen, Runnable action) throws Exception {
        // Runs posted main-looper work first, so any start it queues is recorded before the drain.
        shadowOf(Looper.getMainLooper()).idle();
        // Empty body: each getNextStartedActivity call removes one recorded start, so the loop
        // drains them all and awaitStarted can see only the start the action causes.
        while (shadowOf(screen).getNextStartedActivity() != null) { }
        action.run();
        LocalServer.awaitStarted(screen, EmailLoginActivity.class);
    }

    /** A new tag has both alerts on; the screens below turn them on, which calls the server. */
    private void alertsOff() {
        SpotDevice tag = AppConfig.getInstance().getDeviceMap().get(id);
        tag.setFindYourPhone(false);
        tag.setOutOfRangeAlerts(false);
    }

    private static void shows(Dialog dialog) throws Exception {
        LocalServer.await(dialog::isShowing);
    }

    @Test
    public void expiredSessionSendsEachScreenToLogin() throws Exception {
        id = LocalServer.syncedTag("expired@example.com");
        alertsOff();
        // Only the token is replaced; the synced tag stays in the device map, so the screens still
        // find it by address.
        AppConfig.getInstance().setToken("expired");
        NameActivity name = open(NameActivity.class);
        login(name, name.binding.saveButton::performClick);
        SpotSettingActivity spot = open(SpotSettingActivity.class);
        // Reset, then option1 in the options dialog, is the spot screen's first call to meet the
        // expired token.
        login(spot, () -> {
            spot.binding.resetSpot.performClick();
            spot.optionsDialog.findViewById(R.id.option1).performClick();
        });
        // The same spot screen is used again: device-all, then option1 and option2 in two dialogs
        // in turn.
        login(spot, () -> {
            spot.binding.deviceAll.performClick();
            spot.confirmDialog.findViewById(R.id.option1).performClick();
            spot.centeredDialog.findViewById(R.id.option2).performClick();
        });
        FindYourPhoneActivity phone = open(FindYourPhoneActivity.class);
        login(phone, phone.binding.switchFindYourPhone::performClick);
        OutOfRangeAlertActivity range = open(OutOfRangeAlertActivity.class);
        login(range, range.binding.alertSwitch::performClick);
        GoogleMapActivity map = open(GoogleMapActivity.class);
        login(map, map.binding.lostCheck::performClick);
        CategoryActivity category = open(CategoryActivity.class);
        // With setGetDevice(false), building ControlActivity is itself the action; the map screen
        // only serves as the screen whose recorded starts are read.
        AppConfig.getInstance().setGetDevice(false);
        login(map, Robolectric.buildActivity(ControlActivity.class)::setup);
        login(category, category.binding.bikeRow::performClick);
    }

    @Test
    public void failedCallShowsTheScreensErrorDialog() throws Exception {
        id = LocalServer.syncedTag("offline@example.com");
        alertsOff();
        FindYourPhoneActivity phone = open(FindYourPhoneActivity.class);
        phone.binding.switchFindYourPhone.performClick();
        // The first click turns the alert on while the server is still up, so the failing call
        // comes from the second click, the one that needs confirmation.
        LocalServer.await(() -> AppConfig.getInstance().getDeviceMap().get(id).isFindYourPhone());
        LocalServer.reachable(false);
        try {
            phone.binding.switchFindYourPhone.performClick();
            // Cancel in this screen's confirmation turns the alert off, so a call goes out and its
            // failure shows sheetDialog.
            phone.centerDialog.findViewById(R.id.tv_cancel).performClick();
            shows(phone.sheetDialog);
            NameActivity name = open(NameActivity.class);
            name.binding.saveButton.performClick();
            shows(name.nameDialog);
            CategoryActivity category = open(CategoryActivity.class);
            category.binding.bikeRow.performClick();
            shows(category.dialog);
            SpotSettingActivity spot = open(SpotSettingActivity.class);
            spot.binding.resetSpot.performClick();
            // option2 here, where the login test used option1; its failed call shows unbindDialog.
            spot.optionsDialog.findViewById(R.id.option2).performClick();
            shows(spot.unbindDialog);
            spot.binding.deviceAll.performClick();
            spot.confirmDialog.findViewById(R.id.option1).performClick();
            spot.centeredDialog.findViewById(R.id.option2).performClick();
            shows(spot.resetDialog);
            OutOfRangeAlertActivity range = open(OutOfRangeAlertActivity.class);
            range.binding.alertSwitch.performClick();
            shows(range.settingsDialog);
            GoogleMapActivity map = open(GoogleMapActivity.class);
            map.binding.lostCheck.performClick();
            shows(map.confirmDialog);
            AppConfig.getInstance().setGetDevice(false);
            // With get-device off, setting up ControlActivity makes a call; its failure shows the
            // screen's permissionDialog.
            shows(Robolectric.buildActivity(ControlActivity.class).setup().get().permissionDialog);
        } finally {
            LocalServer.reachable(true);
        }
    }
}
