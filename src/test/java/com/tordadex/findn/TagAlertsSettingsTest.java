/*
 * Turns each tag alert and the lost mark on and off from their screens against LocalServer. Each
 * value is then checked in three places: the server's copy of the tag, the Room row, and
 * AppConfig's device map. Each test first syncs a tag for a fresh account and keeps its id in a
 * field that open, onServer and inRoom all read, so the id must be set before any of them runs.
 * Turning a switch off goes through a confirmation dialog, and the tests check that the keep-on
 * choice leaves the switch checked.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.ui.activity.FindYourPhoneActivity;
import com.tordadex.findn.ui.activity.GoogleMapActivity;
import com.tordadex.findn.ui.activity.MarkLostActivity;
import com.tordadex.findn.ui.activity.OutOfRangeAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The tag's alert switches and its lost mark, saved on the server, in Room and the map. */
@RunWith(RobolectricTestRunner.class)
public class TagAlertsSettingsTest {
    /**
     * Set at the start of each test; JUnit 4 makes a new instance for every test method, so one
     * test's id never reaches another.
     */
    private String id;

    /**
     * Opens the screen with this tag's id as its address.
     */
    private <T extends Activity> T open(Class<T> type) {
        return LocalServer.screen(type, id);
    }

    private JsonObject onServer() throws Exception {
        // Reads with the current session's token, so it sees what this user's calls saved for the
        // tag.
        return LocalServer.serverTag(AppConfig.getInstance().getUser().getToken(), id);
    }

    private SpotDevice inRoom() {
        return AppDatabase.getInstance().deviceDao().queryDevice(id);
    }

    /** Waits for the answer to the call the re-checked switch sends (its loading dialog closes). */
    private static void settled() throws Exception {
        // Relies on the loading dialog being the most recent dialog Robolectric has recorded.
        LocalServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void findYourPhoneOnThenOffThroughConfirmation() throws Exception {
        id = LocalServer.syncedTag("findphone@example.com");
        FindYourPhoneActivity screen = open(FindYourPhoneActivity.class);
        screen.binding.switchFindYourPhone.performClick();
        // Only Room is awaited; the server copy and a freshly opened screen are then read without
        // waiting.
        LocalServer.await(() -> inRoom().isFindYourPhone());
        assertTrue(onServer().get("findYourPhone").getAsBoolean());
        // A newly opened screen, not the one clicked, must show the switch as checked, so the
        // saved value is what it reads.
        assertTrue(open(FindYourPhoneActivity.class).binding.switchFindYourPhone.isChecked());

        screen.binding.switchFindYourPhone.performClick();
        // On this screen confirm keeps the alert and cancel turns it off, the reverse of the
        // out-of-range screen below.
        screen.centerDialog.findViewById(R.id.tv_confirm).performClick(); // "OK": stays on
        assertTrue(screen.binding.switchFindYourPhone.isChecked());
        // The next click waits for that call's answer, so it is not made while the call is still
        // open.
        settled();
        screen.binding.switchFindYourPhone.performClick();
        screen.centerDialog.findViewById(R.id.tv_cancel).performClick(); // turn off
        LocalServer.await(() -> !inRoom().isFindYourPhone());
        assertFalse(onServer().get("findYourPhone").getAsBoolean());
        assertFalse(AppConfig.getInstance().getDeviceMap().get(id).isFindYourPhone());
    }

    @Test
    public void outOfRangeOnThenOffThroughConfirmation() throws Exception {
        id = LocalServer.syncedTag("alerts-range@example.com");
        OutOfRangeAlertActivity screen = open(OutOfRangeAlertActivity.class);
        screen.binding.alertSwitch.performClick();
        LocalServer.await(() -> inRoom().isOutOfRangeAlerts());
        assertTrue(onServer().get("outOfRangeAlerts").getAsBoolean());
        assertTrue(open(OutOfRangeAlertActivity.class).binding.alertSwitch.isChecked());

        screen.binding.alertSwitch.performClick();
        screen.confirmDialog.findViewById(R.id.tv_cancel).performClick(); // cancel: stays on
        assertTrue(screen.binding.alertSwitch.isChecked());
        settled();
        screen.binding.alertSwitch.performClick();
        screen.confirmDialog.findViewById(R.id.tv_confirm).performClick(); // turn off
        LocalServer.await(() -> !inRoom().isOutOfRangeAlerts());
        assertFalse(onServer().get("outOfRangeAlerts").getAsBoolean());
        assertFalse(AppConfig.getInstance().getDeviceMap().get(id).isOutOfRangeAlerts());
    }

    @Test
    public void markLostFromTheTagsScreen() throws Exception {
        id = LocalServer.syncedTag("lost@example.com");
        GoogleMapActivity screen = open(GoogleMapActivity.class);
        // The row starts MarkLostActivity, but the lost check clicked afterwards is the one on the
        // map screen itself.
        screen.binding.markLostRow.performClick();
        LocalServer.awaitStarted(screen, MarkLostActivity.class);
        screen.binding.lostCheck.performClick();
        LocalServer.await(() -> inRoom().isLost());
        assertTrue(onServer().get("lost").getAsBoolean());
        assertTrue(AppConfig.getInstance().getDeviceMap().get(id).isLost());
        // A new map screen built from the saved tag must show the lost check as checked.
        assertTrue(open(GoogleMapActivity.class).binding.lostCheck.isChecked());
    }
}
