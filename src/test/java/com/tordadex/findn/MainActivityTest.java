/*
 * Launches MainActivity twice against LocalServer. The first launch has no stored session and
 * starts EmailLoginActivity. The second comes after AppConfig.login stores a token the server
 * issued, and it starts ControlActivity. Building ControlActivity from that intent leads to the
 * stored name being refreshed from the server.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The start routes by the stored session and refreshes the stored profile from the server. */
    @Test
    public void startRoutesBySession() throws Exception {
        LocalServer.start();
        AppConfig.getInstance().setFirstOpenApp(false); // the intro was seen on an earlier start
        AppConfig.getInstance().initValue();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EmailLoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(EmailLoginActivity.class, next).setup();

        String token = LocalServer.account("Ann", "ann@example.com", "pw1");
        // The stored name differs from the server's "Ann", so the wait below can only pass once a
        // profile fetch overwrites it.
        AppConfig.getInstance().login("Old name", "ann@example.com", token, "email");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ControlActivity.class, next).setup();
        // This polls because the refreshed profile comes back asynchronously.
        LocalServer.await(() -> "Ann".equals(AppConfig.getInstance().getUser().getName()));
    }
}
