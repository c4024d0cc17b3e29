/*
 * Removes a connected tag from its settings screen and checks the places it was kept: the unbind
 * command written to the tag, AppConfig's user devices, the Room row and the server's device
 * listing. The tag is first connected through the main screen. The connect-time firmware read is
 * allowed to finish before the settings screen opens.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.SpotSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.callback.BleManager;
import tag.TagStandIn;

@RunWith(RobolectricTestRunner.class)
public class RemoveTagTest {
    /** Removing a connected tag unbinds it, removes it on the server and in Room, back to the main screen. */
    @Test
    public void removingConnectedTagUnbindsAndDeletesIt() throws Exception {
        String token = LocalServer.signedInWithBluetooth("remove@example.com");
        TagStandIn tag = LocalServer.addTag(token, "C0:FF:EE:00:26:01", "GONETAG1");
        LocalServer.mainScreenWith(tag);
        // The firmware version read queued on connect runs on the BLE thread a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(BleManager.getInstance().handlerThread.getLooper()).idle();
        // Waits until the version string is non-empty, so removal starts only after the connect
        // work has landed in the device map.
        LocalServer.await(() -> AppConfig.getInstance().getDeviceMap().get(tag.identifier()).getSoftwareVersion().length() > 0);
        String id = tag.identifier();
        SpotSettingActivity settings = Robolectric.buildActivity(SpotSettingActivity.class,
                new Intent().putExtra("address", id)).setup().get();

        settings.binding.deviceAll.performClick();
        // deviceAll opens the confirm dialog, and option1 in it goes ahead with the removal.
        settings.confirmDialog.findViewById(R.id.option1).performClick();
        LocalServer.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(ControlActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Byte index 2 of the first write to the command characteristic is the command that gets
        // checked.
        assertEquals((byte) 0xA6, tag.writes(BleManager.COMMAND_CHARACTERISTIC_UUID).get(0)[2]); // unbind
        assertFalse(AppConfig.getInstance().isUserDevice(id));
        assertNull(AppDatabase.getInstance().deviceDao().queryDevice(id));
        // The server's listing must no longer contain the identifier text anywhere.
        assertFalse(LocalServer.post("findnapp/api/v2/device/self", null, token).contains(id));
    }
}
