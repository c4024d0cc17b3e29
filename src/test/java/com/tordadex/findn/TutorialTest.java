package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tag.TagStandIn;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /** Test ring and stop, the notifications step, the background-permission step, then the main screen. */
    @Test
    public void tutorialRingsTagThenLeadsThroughPermissionsToMainScreen() throws Exception {
        String token = LocalServer.signedInWithBluetooth("tutorial@example.com");
        TagStandIn tag = LocalServer.addTag(token, "C0:FF:EE:00:33:01", "TUTOTAG1");
        LocalServer.mainScreenWith(tag);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class,
                new Intent().putExtra("address", tag.identifier())).setup().get();

        // Each toggle is followed by a wait on the tag's own ringing state, so the test checks
        // what the tag did, not only the button.
        LocalServer.tap(tutorial.binding.toggleButton);
        LocalServer.await(tag::isRinging);
        LocalServer.tap(tutorial.binding.toggleButton);
        LocalServer.await(() -> !tag.isRinging());
        // Ringing and then stopping moves the tutorial to step 3.
        assertEquals(3, tutorial.currentStep);

        LocalServer.tap(tutorial.binding.actionButton);
        LocalServer.tap(tutorial.binding.tutorialImage);
        assertTrue(tutorial.secondDialog.isShowing());
        // The right button of the second dialog sends the user to the app's notification settings
        // and advances the tutorial to step 5.
        LocalServer.tap(tutorial.secondDialog.findViewById(R.id.btnRight));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(tutorial).getNextStartedActivity().getAction());
        assertEquals(5, tutorial.currentStep);

        // Denying BLUETOOTH_SCAN is what makes the next image tap show the fourth dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        LocalServer.tap(tutorial.binding.tutorialImage);
        assertTrue(tutorial.fourthDialog.isShowing());
        // The left button starts two activities, and the test checks both of them.
        LocalServer.tap(tutorial.fourthDialog.findViewById(R.id.btnLeft));
        // The last started comes first: the app's settings over the main screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(tutorial).getNextStartedActivity().getAction());
        assertEquals(ControlActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }
}
