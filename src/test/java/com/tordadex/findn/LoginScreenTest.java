package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonParser;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.NewAccountActivity;
import com.tordadex.findn.ui.activity.ResetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import dialog.ActiveDialogs;

/** The jobs reached from the login screen: log in (its refusals), create an account, reset a password. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /** A wrong password, and an empty field (sent as it is), show the server's message and stay. */
    @Test
    public void refusedLoginShowsServerMessageAndStays() throws Exception {
        LocalServer.start();
        LocalServer.account("Bea", "bea@example.com", "pw1");
        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        // Clearing it means any later started activity is one the login caused.
        shadowOf(login).clearNextStartedActivities(); // its notification permission request
        for (String password : new String[] {"wrong", ""}) {
            // Reset each round, or the await would match the previous round's identical toast at
            // once.
            ShadowToast.reset();
            login.binding.emailInput.setText("bea@example.com");
            login.binding.passwordInput.setText(password);
            login.binding.btnLogin.performClick();
            // The wrong password and the empty one must both bring back the same server text.
            LocalServer.await(() -> "Incorrect email or password".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Null means nothing was started after the permission request, so the user is still on the
        // login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", AppConfig.getInstance().getUser().getToken());
    }

    /** Name, email and password reach their server fields; the screen closes on "Success" only. */
    @Test
    public void newAccountSignsUpOnceAndRefusesTheSameEmail() throws Exception {
        LocalServer.start();
        NewAccountActivity first = signUp("Cy", "cy@example.com", "pw5");
        // signUp returns right after the tap; the screen finishes only once the server answers
        // "Success".
        LocalServer.await(first::isFinishing);
        // A direct login with the new credentials proves the name was stored under that account.
        String answer = LocalServer.post("findnapp/api/v2/user/login", "email=cy@example.com&password=pw5");
        assertEquals("Cy", JsonParser.parseString(answer).getAsJsonObject()
                .getAsJsonObject("data").get("name").getAsString());

        // Signing up with the same email again must be refused, and the screen must stay open.
        NewAccountActivity second = signUp("Cy", "cy@example.com", "pw5");
        LocalServer.await(() -> shows("An account with this email already exists"));
        assertFalse(second.isFinishing());
    }

    /** The reset request reaches the server and its answer is shown. */
    @Test
    public void resetPasswordShowsServerAnswer() throws Exception {
        LocalServer.start();
        LocalServer.account("Di", "di@example.com", "pw6");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        reset.binding.editText.setText("di@example.com");
        LocalServer.tap(reset.binding.button);
        LocalServer.await(() -> shows("Password reset instructions have been sent to di@example.com"));
    }

    private static NewAccountActivity signUp(String name, String email, String password) {
        NewAccountActivity activity = Robolectric.buildActivity(NewAccountActivity.class).setup().get();
        activity.binding.passwordConfirmInput.setText(name); // the layout's et_signup_name
        activity.binding.emailInput.setText(email);
        activity.binding.passwordInput.setText(password);
        LocalServer.tap(activity.binding.buttonConfirm);
        return activity;
    }

    /** True when the app's message dialog is up with this text. */
    private static boolean shows(String message) {
        // Only the dialog in ActiveDialogs.current is searched; a null or hidden dialog gives
        // false.
        Dialog dialog = ActiveDialogs.current;
        ArrayList<View> found = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            // findViewsWithText matches any view whose text contains the message, ignoring case,
            // so a longer text also counts.
            dialog.getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }
}
