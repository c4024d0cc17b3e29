/*
 * Checks that MyApp.onCreate loads AppConfig's user from the "AppConfig" preferences and its
 * device map from the Room device table. It does this by writing both first and then running
 * onCreate again.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.SpotDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    /** The app's start reads the stored session and the stored tags back. */
    @Test
    public void startRestoresSessionAndDevices() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.getInstance());
        // commit writes synchronously, so the values are in the file before onCreate reads them.
        app.getSharedPreferences("AppConfig", 0).edit()
                .putString("name", "Ann").putString("email", "ann@example.com")
                .putString("token", "t1").putString("loginType", "email").commit();
        SpotDevice device = new SpotDevice();
        device.setIdentifier("ab");
        AppDatabase.getInstance().deviceDao().insertDevice(device);

        // Robolectric already created the application before the test, so this second call is the
        // one that sees the data written above.
        app.onCreate();

        assertEquals("ann@example.com", AppConfig.getInstance().getUser().getEmail());
        assertEquals("t1", AppConfig.getInstance().getUser().getToken());
        assertTrue(AppConfig.getInstance().getDeviceMap().containsKey("ab"));
    }
}
