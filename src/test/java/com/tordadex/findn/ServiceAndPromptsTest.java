/*
 * Covers what the main screen does around its lifecycle and its warning banners. The first test
 * stops the main screen, takes the service intent Robolectric recorded, and starts MyService from
 * it by hand, because Robolectric records startService calls without running them. A tag button
 * press must then still ring the phone, and resuming the main screen must record a stop of that
 * service. The second test switches Bluetooth, notifications and the notification permission off
 * before the main screen is built. Both banners then show, and the test follows each one through
 * its dialog to the system prompt.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tordadex.findn.services.MyService;
import com.tordadex.findn.ui.activity.ControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.callback.BleManager;
import app.media.AlertSoundPlayer;
import tag.TagStandIn;

@RunWith(RobolectricTestRunner.class)
public class ServiceAndPromptsTest {
    /** Leaving the main screen starts MyService, which keeps the tag's events working; coming back stops it. */
    @Test
    public void serviceKeepsTagEventsWhileMainScreenIsAway() throws Exception {
        String token = LocalServer.signedInWithBluetooth("service@example.com");
        TagStandIn tag = LocalServer.addTag(token, "C0:FF:EE:00:28:01", "SERVTAG1");
        ActivityController<ControlActivity> main = LocalServer.mainScreenWith(tag);
        Application app = RuntimeEnvironment.getApplication();
        // A 60-second length with no preparation delay for the default alarm URI lets the shadow
        // player prepare and play the alarm.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        // Pause then stop, the order Android uses when a screen leaves the foreground; the service
        // start is expected from this step.
        main.pause().stop();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1): no flags, start id 1. This gives the service the intent the main
        // screen sent.
        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        assertTrue(tag.pressButton());
        LocalServer.await(() -> AlertSoundPlayer.mediaPlayer.isPlaying());

        // Start then resume bring the screen back; the stop shows up in Robolectric's recorded
        // stopped services.
        main.start().resume();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The Bluetooth and notification banners of the main screen lead to their prompts. */
    @Test
    public void bannersPromptForBluetoothAndNotifications() throws Exception {
        LocalServer.signedInWithBluetooth("prompts@example.com");
        // Set before the main screen is built, because the banners are checked straight after
        // setup.
        shadowOf(BleManager.getInstance().bluetoothAdapter).setEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ControlActivity main = Robolectric.buildActivity(ControlActivity.class).setup().get();

        assertEquals(View.VISIBLE, main.binding.constraintLayout33.getVisibility());
        main.binding.constraintLayout33.performClick();
        assertTrue(main.bluetoothDialog.isShowing());
        // The dialog's button closes it and then asks the system to enable Bluetooth, which
        // Robolectric records as a started activity with ACTION_REQUEST_ENABLE.
        main.bluetoothDialog.findViewById(R.id.dialog_button).performClick();
        assertFalse(main.bluetoothDialog.isShowing());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivity().getAction());

        assertEquals(View.VISIBLE, main.binding.constraintLayout.getVisibility());
        main.binding.constraintLayout.performClick();
        assertTrue(main.settingsDialog.isShowing());
        // Here the same button ends in a runtime permission request; requestedPermissions[0] is
        // the first permission of the last request made.
        main.settingsDialog.findViewById(R.id.dialog_button).performClick();
        assertFalse(main.settingsDialog.isShowing());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
