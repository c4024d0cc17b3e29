/*
 * Robolectric test of the main screen's sync. An account with one tag is created on LocalServer
 * and signed in, then ControlActivity is started. The test polls until the tag appears in the
 * adapter, the AppConfig device map and the Room table, and until BleManager.prefixBytes matches
 * the key the server hands out. A pause and resume then checks that a second sync keeps the stored
 * tag and a single list entry.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.ui.activity.ControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HexFormat;

import app.callback.BleManager;

/** The main screen's sync with the server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    @Test
    public void syncListsTheAccountsTagsStoresThemAndTakesTheBleKey() throws Exception {
        LocalServer.start();
        String token = LocalServer.account("Dan", "dan@example.com", "pw");
        // The identifier is a 16-digit prefix followed by 32 hex digits, 48 characters in all.
        String id = "46494e444e544147" + "0123456789abcdef0123456789abcdef";
        LocalServer.call("findnapp/api/v2/device/add", "identifier=" + id + "&deviceName=DanKeys&deviceCategory=Keys", token);
        AppConfig.getInstance().login("Dan", "dan@example.com", token, "email");
        // With the flag cleared, the activity's start fetches the list; the flag turns true again
        // once that fetch is done, as checked below.
        AppConfig.getInstance().setGetDevice(false);

        ActivityController<ControlActivity> controller = Robolectric.buildActivity(ControlActivity.class).setup();
        ControlActivity control = controller.get();
        LocalServer.await(() -> control.deviceAdapter.devices.size() == 1);
        assertEquals("DanKeys", control.deviceAdapter.devices.get(0).getDeviceName());
        assertEquals("DanKeys", AppConfig.getInstance().getDeviceMap().get(id).getDeviceName());
        assertEquals("DanKeys", AppDatabase.getInstance().deviceDao().queryDevice(id).getDeviceName());
        String authToken = LocalServer.call("findnapp/api/v2/device/auth", null, token)
                .getAsJsonObject("data").get("deviceAuthToken").getAsString();
        // Hex digits 2 to 9 of the auth token, eight digits, parse to the 4-byte key the BLE layer
        // should end up holding.
        byte[] key = HexFormat.of().parseHex(authToken.substring(2, 10));
        LocalServer.await(() -> Arrays.equals(key, BleManager.prefixBytes));

        // The next start syncs again: the known tag stays in the database.
        AppConfig.getInstance().setGetDevice(false);
        // Resume alone triggers the second sync here, since the activity is not rebuilt.
        controller.pause().resume();
        LocalServer.await(() -> AppConfig.getInstance().isGetDevice());
        assertNotNull(AppDatabase.getInstance().deviceDao().queryDevice(id));
        assertEquals(1, control.deviceAdapter.devices.size());
    }
}
