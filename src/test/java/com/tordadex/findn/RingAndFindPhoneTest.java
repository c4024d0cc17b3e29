/*
 * Drives the ring-the-tag and find-the-phone paths end to end against LocalServer and a
 * TagStandIn. Each test signs in with Bluetooth, registers a tag under the returned token and
 * opens the main screen with that tag before it acts. The first test checks the map screen's find
 * toggle, which records its state as the view tag "on" or "off". That state must follow both the
 * toggle's own clicks and the tag's button stopping the ring. The second test gives the default
 * alarm URI a media length so the shadow player can play it, then checks the phone's alarm sound
 * and its dialog.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.GoogleMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.media.AlertSoundPlayer;
import tag.TagStandIn;

@RunWith(RobolectricTestRunner.class)
public class RingAndFindPhoneTest {
    /** The device screen's toggle rings the tag and stops it; it follows the tag's button. */
    @Test
    public void toggleRingsAndStopsTheTag() throws Exception {
        String token = LocalServer.signedInWithBluetooth("ring@example.com");
        TagStandIn tag = LocalServer.addTag(token, "C0:FF:EE:00:14:01", "RINGTAG1");
        LocalServer.mainScreenWith(tag);
        GoogleMapActivity map = Robolectric.buildActivity(GoogleMapActivity.class,
                new Intent().putExtra("address", tag.identifier())).setup().get();

        map.binding.findToggle.performClick();
        LocalServer.await(tag::isRinging);
        assertEquals("on", map.binding.findToggle.getTag());
        map.binding.findToggle.performClick();
        LocalServer.await(() -> !tag.isRinging());
        assertEquals("off", map.binding.findToggle.getTag());

        // Third cycle: the ring is started from the screen and stopped from the tag side. The
        // toggle must go back to "off" with no click, so the test waits on the view tag instead of
        // asserting at once.
        map.binding.findToggle.performClick();
        LocalServer.await(tag::isRinging);
        tag.pressButton();
        LocalServer.await(() -> "off".equals(map.binding.findToggle.getTag()));
    }

    /** The tag's button rings the phone and shows the dialog; its button stops the sound. */
    @Test
    public void tagButtonRingsThePhoneUntilStopped() throws Exception {
        String token = LocalServer.signedInWithBluetooth("phone@example.com");
        TagStandIn tag = LocalServer.addTag(token, "C0:FF:EE:00:19:01", "PHONTAG1");
        ControlActivity main = LocalServer.mainScreenWith(tag).get();
        // MediaInfo takes a duration and a preparation delay: 60000 ms long with no delay. The
        // sound is therefore still playing when it is checked straight after the dialog appears.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Settings.System.DEFAULT_ALARM_ALERT_URI), new ShadowMediaPlayer.MediaInfo(60000, 0));

        // pressButton reports whether the press went out; the dialog is awaited rather than
        // asserted, since the press reaches the app asynchronously.
        assertTrue(tag.pressButton());
        LocalServer.await(() -> main.findPhoneDialog.isShowing());
        assertTrue(AlertSoundPlayer.mediaPlayer.isPlaying());
        TextView stop = main.findPhoneDialog.findViewById(R.id.dialog_button);
        // One click on stop must both silence AlertSoundPlayer's shared player and close the
        // dialog; both are checked right away, with no wait.
        stop.performClick();
        assertFalse(AlertSoundPlayer.mediaPlayer.isPlaying());
        assertFalse(main.findPhoneDialog.isShowing());
    }
}
