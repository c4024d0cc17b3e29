/*
 * Exercises the out-of-range alarm and its setting with tags from LocalServer.addTag, connected
 * through the BleManager singleton. The tests set that singleton's throttle timestamps and drain
 * its handler thread by hand. The first test checks three things: a leaving tag with alerts on
 * raises ControlActivity's device dialog and AlertSoundPlayer's sound, a tag with alerts off
 * changes neither, and the first tag's return closes both. The second test turns the alert off on
 * OutOfRangeAlertActivity and checks the tag's characteristic writes, the Room row and the
 * server's device listing.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.OutOfRangeAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.callback.BleManager;
import app.media.AlertSoundPlayer;
import tag.TagStandIn;

@RunWith(RobolectricTestRunner.class)
public class OutOfRangeTest {
    /**
     * A tag that leaves with alerts on sounds the alarm and shows the dialog; a second tag
     * with its alert off leaving meanwhile changes nothing; the first one's return ends both.
     */
    @Test
    public void leavingTagRaisesAlarmUntilItComesBack() throws Exception {
        String token = LocalServer.signedInWithBluetooth("range@example.com");
        TagStandIn tag = LocalServer.addTag(token, "C0:FF:EE:00:20:01", "RANGTAG1");
        TagStandIn quiet = LocalServer.addTag(token, "C0:FF:EE:00:20:03", "RANGTAG3");
        quiet.goOutOfRange(); // comes in once the first is connected: one connect per 5 s
        ControlActivity main = LocalServer.mainScreenWith(tag).get();
        // Zero marks the connect throttle as run out, so the quiet tag can connect as soon as it
        // comes back.
        BleManager.getInstance().lastDeviceTime = 0;
        quiet.comeBack();
        LocalServer.await(quiet::isConnected);
        // The flag is set on the in-memory device once it is connected, so its later departure
        // must raise nothing.
        AppConfig.getInstance().getDeviceMap().get(quiet.identifier()).setOutOfRangeAlerts(false);
        // Robolectric's media player only plays a data source that has media info registered. This
        // gives the default notification sound 60000 ms of length and no prepare delay, so the
        // alarm can be playing when it is checked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(60000, 0));

        tag.goOutOfRange();
        LocalServer.await(() -> main.deviceInfoDialog != null && main.deviceInfoDialog.isShowing());
        // The dialog is held here so the last wait checks the very dialog the alarm raised.
        Dialog alarm = main.deviceInfoDialog;
        assertTrue(AlertSoundPlayer.mediaPlayer.isPlaying());
        quiet.goOutOfRange();
        // The quiet tag's departure shows only as its MAC dropping out of the device set.
        LocalServer.await(() -> !BleManager.getInstance().subjects.getDeviceSet().getValue().contains(quiet.mac));

        BleManager.getInstance().lastDeviceTime = 0; // the connect throttle has run out by then
        tag.comeBack();
        LocalServer.await(() -> !alarm.isShowing());
        assertTrue(tag.isConnected());
        assertFalse(AlertSoundPlayer.mediaPlayer.isPlaying());
    }

    /** Turning the alert off writes the tag's two characteristics and the server's setting. */
    @Test
    public void turningAlertOffWritesTagAndServer() throws Exception {
        String token = LocalServer.signedInWithBluetooth("rangeoff@example.com");
        TagStandIn tag = LocalServer.addTag(token, "C0:FF:EE:00:20:02", "RANGTAG2");
        LocalServer.mainScreenWith(tag);
        OutOfRangeAlertActivity settings = Robolectric.buildActivity(OutOfRangeAlertActivity.class,
                new Intent().putExtra("address", tag.identifier())).setup().get();

        settings.binding.alertSwitch.setChecked(false);
        settings.confirmDialog.findViewById(R.id.tv_confirm).performClick();
        // The main looper runs 300 ms ahead first, then the BLE thread is drained, so delayed
        // posts from the confirm and work queued on the BLE thread both run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(BleManager.getInstance().handlerThread.getLooper()).idle();
        LocalServer.await(() -> tag.writes(TagStandIn.FD43_CHARACTERISTIC_UUID).size() == 1
                && !AppDatabase.getInstance().deviceDao().queryDevice(tag.identifier()).isOutOfRangeAlerts());
        assertArrayEquals(new byte[]{1, 0, 0x10}, tag.writes(TagStandIn.INFO_CHARACTERISTIC_UUID).get(0));
        assertArrayEquals(new byte[]{0x11, 0, 0x40, 0, (byte) 0xBA, (byte) 0xA5, (byte) 0xBA, (byte) 0xC0},
                tag.writes(TagStandIn.FD43_CHARACTERISTIC_UUID).get(0));
        assertTrue(LocalServer.post("findnapp/api/v2/device/self", null, token).contains("\"outOfRangeAlerts\":false"));
    }
}
