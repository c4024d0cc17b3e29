package com.tordadex.findn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonParser;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.ui.activity.AccountActivity;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.IntroActivity;
import com.tordadex.findn.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import signin.AppleStandIn;
import signin.FacebookStandIn;
import signin.OneTapStandIn;

/** The intro screen's Facebook, Google One Tap and Apple sign-ins, each answered by a stand-in for its provider. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    @Test
    public void facebookSignInOpensMainScreen() throws Exception {
        LocalServer.start();
        // The SDK's init provider, which a phone starts from the SDK's manifest merged into the app's
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.binding.btnFacebook.performClick();
        FacebookStandIn.signIn(intro, "fb-1001", "fb-token-1001");
        assertSignedIn(intro, "facebook", "fb-1001", "fb-1001@facebook.invalid");
    }

    @Test
    public void googleOneTapSignInOpensMainScreen() throws Exception {
        // introWithOneTap leaves the One Tap request pending; answer(true) then completes it with
        // a credential for this email and subject.
        IntroActivity intro = introWithOneTap("gina@example.com", "g-2002");
        ((OneTapStandIn) intro.signInHelper).answer(true);
        assertSignedIn(intro, "google", "g-2002", "gina@example.com");
    }

    @Test
    public void appleSignInOpensMainScreen() throws Exception {
        LocalServer.start();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.binding.btnApple.performClick();
        AppleStandIn.signIn(intro.appleDialog, "a-3003", "ava@example.com");
        assertSignedIn(intro, "apple", "a-3003", "ava@example.com");
    }

    /** A cancelled One Tap offers it again in the screen's dialog, and nothing is signed in. */
    @Test
    public void cancelledOneTapOffersItAgain() throws Exception {
        IntroActivity intro = introWithOneTap("gus@example.com", "g-4004");
        ((OneTapStandIn) intro.signInHelper).answer(false);
        // A cancel reopens the offer in centerDialog instead of signing in.
        LocalServer.await(intro.centerDialog::isShowing);
        // An empty token means no session was stored.
        assertEquals("", AppConfig.getInstance().getUser().getToken());
    }

    /** An HTTP error in place of the server's answer shows each sign-in's error sheet, with no loading left and no session. */
    @Test
    public void httpErrorShowsTheErrorSheet() throws Exception {
        LocalServer.start();
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // From here the server answers 500; reachable(true) in finally resets it for the tests
        // that follow.
        LocalServer.answering(500);
        try {
            IntroActivity facebook = Robolectric.buildActivity(IntroActivity.class).setup().get();
            facebook.binding.btnFacebook.performClick();
            FacebookStandIn.signIn(facebook, "fb-5005", "fb-token-5005");
            // The error sheet must be the only dialog showing, so no loading dialog is left open.
            LocalServer.assertOnlyShowing(facebook.errorDialog);
            // Dismissed so the next screen's check sees only that screen's own sheet.
            facebook.errorDialog.dismiss();
            IntroActivity google = introWithOneTap("gil@example.com", "g-5006");
            ((OneTapStandIn) google.signInHelper).answer(true);
            LocalServer.assertOnlyShowing(google.errorDialog);
            google.errorDialog.dismiss();
            IntroActivity apple = Robolectric.buildActivity(IntroActivity.class).setup().get();
            apple.binding.btnApple.performClick();
            AppleStandIn.signIn(apple.appleDialog, "a-5007", "abe@example.com");
            LocalServer.assertOnlyShowing(apple.errorDialog);
            assertEquals("", AppConfig.getInstance().getUser().getToken());
        } finally {
            LocalServer.reachable(true);
        }
    }

    /** The intro screen with One Tap's stand-in as its sign-in client, after a click on the Google button. */
    private static IntroActivity introWithOneTap(String email, String subject) throws Exception {
        LocalServer.start();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.signInHelper = new OneTapStandIn(intro, email, subject);
        intro.binding.btnGoogle.performClick();
        LocalServer.await(() -> shadowOf(intro).getLastIntentSenderRequest() != null);
        return intro;
    }

    /**
     * The main screen was opened with the session of the server's account for this provider's user
     * id; the session lasts: a new start opens the main screen, and Settings' account row the
     * account's email.
     */
    private static void assertSignedIn(IntroActivity intro, String provider, String uid, String email) throws Exception {
        LocalServer.awaitStarted(intro, ControlActivity.class);
        assertEquals(provider, AppConfig.getInstance().getUser().getLoginType());
        // A second sign-in as the same provider user returns a session for that account. Comparing
        // tagKey of both tokens checks that the app kept that account's session, not merely some
        // token.
        String again = LocalServer.post("findnapp/api/v2/user/login_openid",
                "platform=android&loginType=" + provider + "&thirdPartyUid=" + uid + "&thirdPartyToken=t");
        String token = JsonParser.parseString(again).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        assertArrayEquals(LocalServer.tagKey(token), LocalServer.tagKey(AppConfig.getInstance().getUser().getToken()));
        // A new MainActivity must route straight to the main screen with the stored session.
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ControlActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        SettingActivity menu = Robolectric.buildActivity(SettingActivity.class).setup().get();
        menu.binding.secondItemLayout.performClick();
        assertEquals(email, LocalServer.next(menu, AccountActivity.class).binding.emailText.getText().toString());
    }
}
