/*
 * Drives the settings menu and the plain screens around it with real clicks and no tag. Each test
 * opens its screens with Robolectric's full setup. assertOpens taps a row and reads the activity
 * the source screen recorded as started, so a row is checked by class name without the next screen
 * being built. Sign-in state goes straight into AppConfig through login and logOut, and that state
 * decides where the account row leads.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.ui.activity.AboutAppActivity;
import com.tordadex.findn.ui.activity.AccountActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.InstructionActivity;
import com.tordadex.findn.ui.activity.PrivacyActivity;
import com.tordadex.findn.ui.activity.PrivacySettingsActivity;
import com.tordadex.findn.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings menu and the screens it and the login screen open: about, instructions, privacy. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /** Each row opens its screen; the account row opens login when no one is signed in. */
    @Test
    public void settingRowsOpenTheirScreens() {
        AppConfig.getInstance().login("Kim", "kim@example.com", "t30", "email");
        SettingActivity menu = open(SettingActivity.class);
        assertEquals("kim@example.com", menu.binding.emailText.getText().toString());
        assertOpens(menu, menu.binding.secondItemLayout, AccountActivity.class);
        assertOpens(menu, menu.binding.firstItemLayout, AboutAppActivity.class);
        assertOpens(menu, menu.binding.thirdItemLayout, InstructionActivity.class);
        // The header finishes the menu instead of starting another screen.
        LocalServer.tap(menu.binding.headerLayout);
        assertTrue(menu.isFinishing());

        // After logOut the same row leads to EmailLoginActivity instead of AccountActivity; a new
        // menu is built because the first one is already finishing.
        AppConfig.getInstance().logOut();
        SettingActivity signedOut = open(SettingActivity.class);
        assertOpens(signedOut, signedOut.binding.secondItemLayout, EmailLoginActivity.class);
    }

    /** The about screen shows the app's version; its header goes back. */
    @Test
    public void aboutShowsVersion() {
        AboutAppActivity about = open(AboutAppActivity.class);
        assertEquals("Version V1.0", about.binding.versionText.getText().toString());
        about.binding.container.performClick();
        assertTrue(about.isFinishing());
    }

    /** Next and previous step through the pages and stop at both ends. */
    @Test
    public void instructionPagesStepThrough() {
        InstructionActivity pages = open(InstructionActivity.class);
        TextView page = pages.findViewById(R.id.tv_page);
        assertEquals(pages.getString(R.string.intro1), page.getText().toString());
        // Previous on the first page leaves pageIndex at 0 rather than going below it.
        pages.binding.previousButton.performClick();
        assertEquals(0, pages.pageIndex);
        // If the pages run from intro1 to intro5, four clicks reach the last page and the fifth
        // must be ignored for intro5 to stay on screen.
        for (int i = 0; i < 5; i++) {
            pages.binding.nextButton.performClick();
        }
        assertEquals(pages.getString(R.string.intro5), page.getText().toString());
        pages.binding.previousButton.performClick();
        assertEquals(pages.getString(R.string.intro4), page.getText().toString());
        pages.binding.headerLayout.performClick();
        assertTrue(pages.isFinishing());
    }

    /** Back is held until the user agrees; the privacy settings, from the settings menu, link to the terms page. */
    @Test
    public void privacyAgreeAndTermsLink() throws Exception {
        PrivacyActivity privacy = open(PrivacyActivity.class);
        // Before any agree, a header tap leaves the screen open.
        LocalServer.tap(privacy.binding.headerLayout);
        assertFalse(privacy.isFinishing());
        // The first agree only switches the title to the agreed title; the second agree finishes
        // the screen.
        LocalServer.tap(privacy.binding.agreeButton);
        assertEquals(privacy.getString(R.string.privacy_agreed_title), privacy.binding.titleText.getText().toString());
        assertFalse(privacy.isFinishing());
        LocalServer.tap(privacy.binding.agreeButton);
        assertTrue(privacy.isFinishing());
        // A fresh PrivacyActivity: one agree is tapped, after which the header closes it.
        PrivacyActivity back = open(PrivacyActivity.class);
        LocalServer.tap(back.binding.agreeButton);
        LocalServer.tap(back.binding.headerLayout);
        assertTrue(back.isFinishing());

        SettingActivity menu = open(SettingActivity.class);
        // The privacy row is found by its id rather than through the binding.
        LocalServer.tap(menu.findViewById(R.id.cl_privacy));
        PrivacySettingsActivity settings = LocalServer.next(menu, PrivacySettingsActivity.class);
        LocalServer.tap(settings.binding.linkText);
        Intent link = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The terms link leaves as an ACTION_VIEW intent with this exact URL as its data.
        assertEquals("http://privacy.example/tandcpp.htm", link.getDataString());
    }

    /**
     * Builds and fully sets up an activity from Robolectric's default intent, so the screen gets
     * no extras.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * getNextStartedActivity removes the record it returns, so each call checks a new start. If
     * nothing was started it returns null and getComponent throws.
     */
    private static void assertOpens(Activity from, View row, Class<?> screen) {
        LocalServer.tap(row);
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
