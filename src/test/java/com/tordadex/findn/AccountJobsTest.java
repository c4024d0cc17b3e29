package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.ui.activity.AccountActivity;
import com.tordadex.findn.ui.activity.ChangePwdActivity;
import com.tordadex.findn.ui.activity.DisplayNameActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.FeedbackActivity;
import com.tordadex.findn.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs of a signed-in account: password, display name, account screen, logout, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Logging in with the new password is what proves the change reached the server.
     */
    private static final String LOGIN = "findnapp/api/v2/user/login";

    /** Empty fields and a mismatched confirmation are caught on the screen; then the server changes it. */
    @Test
    public void changePasswordChecksFieldsThenChangesIt() throws Exception {
        // start creates the server only once, so tests share it and each uses its own email.
        LocalServer.start();
        LocalServer.signIn("Ed", "ed@example.com", "old7");
        ChangePwdActivity screen = open(ChangePwdActivity.class);
        // With every field empty the empty-password error comes first.
        screen.binding.saveButton.performClick();
        assertEquals(screen.getString(R.string.err_password_empty), screen.binding.errorText.getText().toString());
        screen.binding.oldPassword.setText("old7");
        screen.binding.newPassword.setText("new7");
        screen.binding.confirmPassword.setText("other");
        screen.binding.saveButton.performClick();
        assertEquals(screen.getString(R.string.err_password_mismatch), screen.binding.errorText.getText().toString());
        screen.binding.confirmPassword.setText("new7");
        screen.binding.saveButton.performClick();
        // Waiting on isFinishing holds the login check until the screen has closed.
        LocalServer.await(screen::isFinishing);
        // Code 0 is the answer to a login with the right password.
        assertEquals(0, LocalServer.code(LocalServer.post(LOGIN, "email=ed@example.com&password=new7")));
    }

    /** The new name is saved on the server and in the "AppConfig" preferences; a failed call shows the error sheet alone. */
    @Test
    public void displayNameIsSaved() throws Exception {
        LocalServer.start();
        LocalServer.signIn("Flo", "flo@example.com", "pw8");
        DisplayNameActivity screen = open(DisplayNameActivity.class);
        screen.binding.nameInput.setText("Flora");
        screen.binding.saveButton.performClick();
        LocalServer.await(screen::isFinishing);
        // The app keeps the display name under "name" in the "AppConfig" preferences.
        assertEquals("Flora", RuntimeEnvironment.getApplication()
                .getSharedPreferences("AppConfig", Context.MODE_PRIVATE).getString("name", null));
        assertTrue(LocalServer.post(LOGIN, "email=flo@example.com&password=pw8").contains("\"name\":\"Flora\""));
        // A closed port makes the call fail; the finally points the app back so later tests reach
        // the server.
        LocalServer.reachable(false);
        try {
            DisplayNameActivity offline = open(DisplayNameActivity.class);
            offline.binding.nameInput.setText("Flo");
            offline.binding.saveButton.performClick();
            // Also fails if the loading dialog was left showing after the failed call.
            LocalServer.assertOnlyShowing(offline.dialog);
        } finally {
            LocalServer.reachable(true);
        }
    }

    /** The account screen shows the stored name, email and how the user signed in. */
    @Test
    public void accountScreenShowsUser() {
        // Needs no server: the session, with the "google" login type, is stored in AppConfig
        // directly.
        AppConfig.getInstance().login("Gus", "gus@example.com", "t9", "google");
        AccountActivity screen = open(AccountActivity.class);
        assertEquals("Gus", screen.binding.nameText.getText().toString());
        assertEquals("gus@example.com", screen.binding.emailText.getText().toString());
        // The "google" type is shown as the dialog_google text.
        assertEquals(screen.getString(R.string.dialog_google), screen.binding.loginTypeText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.loginTypeText.getVisibility());
    }

    /** Logout ends the token on the server, clears the session and opens login. */
    @Test
    public void logoutEndsSession() throws Exception {
        LocalServer.start();
        String token = LocalServer.signIn("Hal", "hal@example.com", "pw10");
        AccountActivity screen = open(AccountActivity.class);
        // tap, not performClick, so the button must be on screen, scrolled into view if needed.
        LocalServer.tap(screen.binding.logoutButton);
        awaitLogin(screen);
        // Logout leaves empty strings, not null, for email and token.
        assertEquals("", AppConfig.getInstance().getUser().getEmail());
        assertEquals("", AppConfig.getInstance().getUser().getToken());
        // The old token, sent straight to the server, must now get 401.
        assertEquals(401, LocalServer.code(LocalServer.post("findnapp/api/v2/feedback/send", "content=x", token)));
    }

    /** The feedback text, written on the screen the settings menu opens, reaches the server. */
    @Test
    public void feedbackReachesServer() throws Exception {
        LocalServer.start();
        LocalServer.signIn("Ida", "ida@example.com", "pw34");
        SettingActivity menu = open(SettingActivity.class);
        LocalServer.tap(menu.findViewById(R.id.cl_feedback));
        // next builds the screen the tap started, with its intent.
        FeedbackActivity screen = LocalServer.next(menu, FeedbackActivity.class);
        screen.binding.feedbackInput.setText("Ida likes the tags");
        screen.binding.btnConfirm.performClick();
        LocalServer.await(screen::isFinishing);
        // start returns the same running server, so the feedback it stored can be read.
        assertTrue(LocalServer.start().feedback().contains("Ida likes the tags"));
    }

    /** A 401 answer (the token is no longer valid) sends the user back to login from each screen. */
    @Test
    public void expiredSessionOpensLogin() throws Exception {
        LocalServer.start();
        // The server never issued this token, so each call below gets 401.
        AppConfig.getInstance().login("Jo", "jo@example.com", "expired", "email");
        DisplayNameActivity name = open(DisplayNameActivity.class);
        name.binding.nameInput.setText("Joan");
        name.binding.saveButton.performClick();
        awaitLogin(name);
        ChangePwdActivity password = open(ChangePwdActivity.class);
        password.binding.oldPassword.setText("a");
        password.binding.newPassword.setText("b");
        password.binding.confirmPassword.setText("b");
        password.binding.saveButton.performClick();
        awaitLogin(password);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        feedback.binding.feedbackInput.setText("hello");
        feedback.binding.btnConfirm.performClick();
        awaitLogin(feedback);
        // MainActivity reaches login by its own route; the stored email is then cleared.
        awaitLogin(open(MainActivity.class)); // over its route by the stored email
        assertEquals("", AppConfig.getInstance().getUser().getEmail());
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup runs create, start and resume.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Waits until the screen last started is login, and forgets the screens started so far. */
    private static void awaitLogin(Activity screen) throws InterruptedException {
        ComponentName login = new ComponentName(screen, EmailLoginActivity.class);
        LocalServer.await(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && login.equals(next.getComponent());
        });
        // Clearing keeps this login intent from satisfying the next wait.
        shadowOf(screen).clearNextStartedActivities();
    }
}
