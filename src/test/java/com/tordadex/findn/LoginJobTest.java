/*
 * Drives the email login screen under Robolectric against LocalServer, which is started at the top
 * of each test. One test logs in an account the server knows. It checks that ControlActivity is
 * started and that AppConfig's stored user has that email. The other test makes the server answer
 * with status 500 and checks that only the confirm dialog shows and that the stored token stays
 * empty.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Test
    public void loginStoresSessionAndOpensMainScreen() throws Exception {
        LocalServer.start();
        LocalServer.account("Bob", "bob@example.com", "pw1");
        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        // setup has already queued an activity start; without clearing it, the check below would
        // read that intent instead of the one the login starts.
        shadowOf(login).clearNextStartedActivities(); // its notification permission request
        ((EditText) login.binding.emailInput).setText("bob@example.com");
        ((EditText) login.binding.passwordInput).setText("pw1");
        login.binding.btnLogin.performClick();
        // The server's answer arrives after the click returns, so this polls; peek leaves the
        // intent queued for the next line to take.
        LocalServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ControlActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("bob@example.com", AppConfig.getInstance().getUser().getEmail());
    }

    /** An HTTP error in place of an answer is shown as a failed login: the error sheet, no loading, no session. */
    @Test
    public void httpErrorShowsTheErrorSheet() throws Exception {
        LocalServer.start();
        LocalServer.answering(500);
        try {
            EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
            ((EditText) login.binding.emailInput).setText("bob@example.com");
            ((EditText) login.binding.passwordInput).setText("pw1");
            login.binding.btnLogin.performClick();
            LocalServer.assertOnlyShowing(login.confirmDialog);
            assertEquals("", AppConfig.getInstance().getUser().getToken());
        } finally {
            // This sits in finally so the server is set back even when an assertion above fails.
            LocalServer.reachable(true);
        }
    }
}
