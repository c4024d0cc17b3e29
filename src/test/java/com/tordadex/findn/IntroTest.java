/*
 * Walks the first-run navigation in one test. MainActivity starts IntroActivity, and the next
 * button steps through titles 2 to 6 and then hides the title. A second MainActivity start goes to
 * email login, and the three links start their screens. Setting firstOpenApp back to true then
 * checks that skip hides the next button.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.IntroActivity;
import com.tordadex.findn.ui.activity.NewAccountActivity;
import com.tordadex.findn.ui.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    /** The first start opens the intro; next walks its pages to the sign-in choices, whose links open their screens. */
    @Test
    public void firstStartWalksIntroPagesToSignInChoices() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The started intent is only recorded by the shadow, so the intro is built from it by
        // hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();

        // The first page shows on start, so the loop begins at 2. Each click's title is looked up
        // by the resource name intro_title_ plus the step, for example intro_title_4 after the
        // third click.
        for (int step = 2; step <= 6; step++) {
            intro.binding.btnNext.performClick();
            assertEquals(intro.getString(intro.getResources().getIdentifier("intro_title_" + step, "string",
                    intro.getPackageName())), intro.binding.tvIntroTitle.getText().toString());
        }
        // A sixth click leaves the pages, and the title view is gone.
        intro.binding.btnNext.performClick();
        assertEquals(View.GONE, intro.binding.tvIntroTitle.getVisibility());
        // A later start in the same process, still signed out, opens login, not the intro.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // By now the first-open state has been left, so MainActivity starts email login instead of
        // the intro.
        assertEquals(EmailLoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // These three clicks start three activities that the test never builds; shadowOf(intro)
        // records their intents in order.
        intro.binding.btnEmail.performClick();
        intro.binding.tvRegister.performClick();
        intro.binding.tvPrivacy.performClick();
        // The last started comes first.
        assertEquals(PrivacyActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NewAccountActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertEquals(EmailLoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        AppConfig.getInstance().setFirstOpenApp(true); // a new install: the intro pages show again
        // Built without an intent; the pages are visible again, then skip hides next just as the
        // end of the walk does.
        IntroActivity skipped = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(View.VISIBLE, skipped.binding.btnNext.getVisibility());
        skipped.binding.tvSkip.performClick();
        assertEquals(View.GONE, skipped.binding.btnNext.getVisibility());
    }
}
