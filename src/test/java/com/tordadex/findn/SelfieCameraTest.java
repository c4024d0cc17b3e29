package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.tordadex.findn.ui.activity.CameraActivity;
import com.tordadex.findn.ui.activity.GoogleMapActivity;
import com.tordadex.findn.ui.activity.SelfieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import tag.TagStandIn;

@RunWith(RobolectricTestRunner.class)
public class SelfieCameraTest {
    /** The tag's screen opens the selfie screen; once the camera is allowed, the tag's button and the on-screen shutter each save a JPEG. */
    @Test
    public void tagButtonAndShutterSavePhotos() throws Exception {
        String token = LocalServer.signedInWithBluetooth("selfie@example.com");
        TagStandIn tag = LocalServer.addTag(token, "C0:FF:EE:00:27:01", "SELFTAG1");
        LocalServer.mainScreenWith(tag);
        GoogleMapActivity map = LocalServer.screen(GoogleMapActivity.class, tag.identifier());
        LocalServer.tap(map.binding.selfieRow);
        SelfieActivity selfie = LocalServer.next(map, SelfieActivity.class);

        LocalServer.tap(selfie.binding.button);
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; 4 is the request code the selfie screen passes.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(selfie).getNextStartedActivity().getAction());
        assertEquals(4, shadowOf(selfie).getLastRequestedPermission().requestCode);
        // Granted on the application, so the second tap on the same button finds the permission
        // held and opens the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LocalServer.tap(selfie.binding.button);
        CameraActivity camera = LocalServer.next(selfie, CameraActivity.class);
        assertEquals(tag.identifier(), camera.address);
        // Waits for imageCapture to be set before any capture is asked for.
        LocalServer.await(() -> camera.imageCapture != null);

        assertTrue(tag.shutter());
        // Counts are awaited because a capture is saved after the trigger returns. The second
        // photo must add a file, not overwrite the first, for the count to reach 2.
        LocalServer.await(() -> photos(camera).length == 1);
        LocalServer.tap(camera.binding.takePhotoButton);
        LocalServer.await(() -> photos(camera).length == 2);
        byte[] jpeg = Files.readAllBytes(photos(camera)[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker; only the first file listed is checked, and
        // listFiles gives no fixed order.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    /**
     * Files named spot_*.jpg in the activity's files directory. listFiles returns null if the
     * directory cannot be listed, which makes the length checks throw inside await.
     */
    private static File[] photos(Activity activity) {
        return activity.getFilesDir().listFiles((dir, name) -> name.startsWith("spot_") && name.endsWith(".jpg"));
    }
}
