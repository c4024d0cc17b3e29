/*
 * Robolectric tests that open SpotSettingActivity for a tag synced through LocalServer, drive its
 * rows and dialogs, and check each change in up to three places: the server's copy of the tag, the
 * row in AppDatabase, and the page's text views. openPage fills the id and page fields that
 * onServer, inRoom and every later step read, so each test must call it first. A refresh is
 * simulated with page.pause().resume(), after which the views are read again. The last test counts
 * the page's LiveData observers by reading a private LiveData field through reflection.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.ui.activity.CategoryActivity;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.NameActivity;
import com.tordadex.findn.ui.activity.RingtoneActivity;
import com.tordadex.findn.ui.activity.SpotSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

import app.callback.BleManager;
import app.listener.SpotUnbindObserver;

/** The tag's settings page and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class TagSettingsTest {
    private String id;
    private ActivityController<SpotSettingActivity> page;

    /** The synced tag's settings page, as GoogleMapActivity opens it. */
    private SpotSettingActivity openPage(String email) throws Exception {
        // The id LocalServer returns is the same value passed as the "address" extra, and it is
        // the key for both the server lookup and queryDevice.
        id = LocalServer.syncedTag(email);
        // setup() runs create, start and resume, so the page has loaded the tag before any
        // assertion.
        page = Robolectric.buildActivity(SpotSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpotSettingActivity.class).putExtra("address", id)).setup();
        return page.get();
    }

    private JsonObject onServer() throws Exception {
        // The lookup uses the signed-in user's token, and it yields null once the tag is removed,
        // which removeTagThatIsNotConnected relies on.
        return LocalServer.serverTag(AppConfig.getInstance().getUser().getToken(), id);
    }

    private SpotDevice inRoom() {
        // This gives null after the tag is deleted, so callers must check it before reading
        // fields.
        return AppDatabase.getInstance().deviceDao().queryDevice(id);
    }

    /**
     * The parameter is an Object so any binding field can be passed in; a view that is not a
     * TextView throws ClassCastException here.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void pageShowsTheTag() throws Exception {
        SpotSettingActivity spot = openPage("page@example.com");
        assertEquals("Keys", text(spot.binding.deviceName));
        assertEquals(spot.getString(R.string.activityspotSetting00006), text(spot.binding.sportType));
        assertEquals(spot.getString(R.string.item00062), text(spot.binding.ringtoneType));
        assertEquals(spot.getString(R.string.activityspotSetting00032), text(spot.binding.volumeType));
        // The page shows only the first 16 characters of the server's activatedTime, so the test
        // compares that prefix.
        assertEquals(onServer().get("activatedTime").getAsString().substring(0, 16), text(spot.binding.activation));
        assertEquals(spot.device.getSoftwareVersion(), text(spot.binding.firmwareVersion));
    }

    @Test
    public void renameIsSavedAndShown() throws Exception {
        SpotSettingActivity spot = openPage("rename@example.com");
        // In this page, clicking layoutRingtone is what opens NameActivity.
        spot.binding.layoutRingtone.performClick();
        NameActivity name = LocalServer.next(spot, NameActivity.class);
        name.binding.nameInput.setText("Car");
        name.binding.saveButton.performClick();
        // Waiting for the name screen to finish ensures its save has completed before the server
        // and the database are read.
        LocalServer.await(name::isFinishing);
        assertEquals("Car", onServer().get("deviceName").getAsString());
        assertEquals("Car", inRoom().getDeviceName());
        // The label is checked only after a pause and resume, so it depends on the page rereading
        // the tag on resume.
        page.pause().resume();
        assertEquals("Car", text(spot.binding.deviceName));
    }

    @Test
    public void categoryIsSavedAndShown() throws Exception {
        SpotSettingActivity spot = openPage("category@example.com");
        spot.binding.layoutType.performClick();
        CategoryActivity category = LocalServer.next(spot, CategoryActivity.class);
        category.binding.findnRow.performClick();
        LocalServer.await(category::isFinishing);
        assertEquals("Tag", onServer().get("deviceCategory").getAsString());
        assertEquals("Tag", inRoom().getDeviceCategory());
        page.pause().resume();
        assertEquals(spot.getString(R.string.activityspotSetting00014), text(spot.binding.sportType));
        spot.binding.layoutType.performClick();
        // Reopening the chooser checks that the saved category round-trips into its checkbox, not
        // just into the label.
        assertTrue(LocalServer.next(spot, CategoryActivity.class).binding.findnCheck.isChecked());
    }

    @Test
    public void ringtoneIsKeptLocally() throws Exception {
        SpotSettingActivity spot = openPage("ringtone@example.com");
        // Clicking deleteDevice opens RingtoneActivity on this page.
        spot.binding.deleteDevice.performClick();
        RingtoneActivity ringtone = LocalServer.next(spot, RingtoneActivity.class);
        ringtone.binding.fifthRow.performClick();
        // There is no wait, so this expects the ringtone row click to write to the database at
        // once, and no server field is checked.
        assertEquals("Pixel Dance", inRoom().getRingtone());
        page.pause().resume();
        assertEquals(spot.getString(R.string.activityspotSetting00008), text(spot.binding.ringtoneType));
    }

    @Test
    public void volumeMuteThenLoud() throws Exception {
        SpotSettingActivity spot = openPage("volume@example.com");
        spot.binding.resetSpot.performClick();
        // option1 maps to "MUTE" and option2 to "LOUD"; each is awaited in the database first,
        // then read from the server.
        spot.optionsDialog.findViewById(R.id.option1).performClick();
        LocalServer.await(() -> "MUTE".equals(inRoom().getDeviceVolume()));
        assertEquals("MUTE", onServer().get("deviceVolume").getAsString());
        page.pause().resume();
        assertEquals(spot.getString(R.string.activityspotSetting00015), text(spot.binding.volumeType));

        spot.binding.resetSpot.performClick();
        spot.optionsDialog.findViewById(R.id.option2).performClick();
        LocalServer.await(() -> "LOUD".equals(inRoom().getDeviceVolume()));
        assertEquals("LOUD", onServer().get("deviceVolume").getAsString());
        page.pause().resume();
        assertEquals(spot.getString(R.string.activityspotSetting00032), text(spot.binding.volumeType));
    }

    @Test
    public void removeTagThatIsNotConnected() throws Exception {
        SpotSettingActivity spot = openPage("unlinked-remove@example.com");
        spot.binding.deviceAll.performClick();
        spot.confirmDialog.findViewById(R.id.option1).performClick();
        // With no connection to the tag, confirming removal leads to a second dialog, and its
        // option2 carries the removal out.
        assertTrue(spot.centeredDialog.isShowing());
        spot.centeredDialog.findViewById(R.id.option2).performClick();
        LocalServer.awaitStarted(spot, ControlActivity.class);
        assertNull(onServer());
        assertNull(inRoom());
        // Removal must clear three stores: the server, the database and AppConfig's device map.
        assertFalse(AppConfig.getInstance().getDeviceMap().containsKey(id));
    }

    /** Back on the page from another screen, it watches the tag's unbind reply and unlink with one observer each. */
    @Test
    public void pageWatchesEachTagEventOnce() throws Exception {
        SpotSettingActivity spot = openPage("watch-once@example.com");
        // One pause and resume simulates coming back from another screen; a page that registered
        // again on each resume would count 2 here.
        page.pause().resume();
        assertEquals(1, watchers(BleManager.getInstance().subjects.deviceState(), spot));
        assertEquals(1, watchers(BleManager.getInstance().subjects.disconnectEvent(), spot));
    }

    /** The page's observers that the event holds. */
    private static int watchers(LiveData<?> event, SpotSettingActivity spot) throws Exception {
        // LiveData keeps its observers in the private field mObservers, whose entries are keyed by
        // observer.
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        int count = 0;
        for (Object entry : (Iterable<?>) observers.get(event)) {
            Object observer = ((Map.Entry<?, ?>) entry).getKey();
            // Matching the activity by identity leaves out observers that belong to other page
            // instances.
            if (observer instanceof SpotUnbindObserver && ((SpotUnbindObserver) observer).activity == spot) {
                count++;
            }
        }
        return count;
    }
}
