package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.GoogleMapActivity;
import com.tordadex.findn.ui.activity.LocationHistoryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Locale;

import maps.GeocoderStandIn;
import maps.MapStandIn;
import tag.TagStandIn;

/** The tag's map screen and its last-location screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapStandIn.class, GeocoderStandIn.class})
public class MapScreensTest {
    // The uploaded last position. The marker, camera and navigation URI checks below all derive
    // from these two numbers.
    private static final LatLng LAST = new LatLng(48.8584, 2.2945);
    /** The shadows give this class a sandbox, and a server, of its own; the other tests' server is pointed at again after it. */
    private static String otherServer;
    private String token;
    private TagStandIn tag;

    // Record the base URL in use before this class's server replaces it.
    @BeforeClass
    public static void keepOtherServer() {
        otherServer = System.getProperty("findn.baseUrl");
    }

    @AfterClass
    public static void pointAtOtherServer() {
        // Null means the property was unset before, so clear it rather than store a value.
        if (otherServer == null) {
            System.clearProperty("findn.baseUrl");
        } else {
            System.setProperty("findn.baseUrl", otherServer);
        }
    }

    /** The tag's last location, uploaded as the app's periodic task does; the address the phone finds there. */
    private static void lastLocation(String token, String identifier) throws Exception {
        // The upload uses the account's token, so the position belongs to that account's tag.
        LocalServer.post("findnapp/api/v2/device/update_location", "identifier=" + identifier
                + "&latitude=" + LAST.latitude + "&longitude=" + LAST.longitude + "&mapType=WGS-84", token);
        Address address = new Address(Locale.FRANCE);
        address.setAddressLine(0, "5 Av. Anatole France, 75007 Paris");
        address.setLocality("Paris");
        address.setFeatureName("Tour Eiffel");
        // Whatever address lookup the screens make returns exactly this one address.
        GeocoderStandIn.addresses = List.of(address);
    }

    /** A new account's tag with a last location, connected; its map screen opened from the main list's row. */
    private GoogleMapActivity tagScreen(String email, String mac, String product) throws Exception {
        token = LocalServer.signedInWithBluetooth(email);
        tag = LocalServer.addTag(token, mac, product);
        lastLocation(token, tag.identifier());
        ControlActivity main = LocalServer.mainScreenWith(tag).get();
        // Row 0 is the tag's row; tapping it must start GoogleMapActivity.
        LocalServer.tap(main.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        return LocalServer.next(main, GoogleMapActivity.class);
    }

    private static MapStandIn map(FragmentActivity screen) {
        // Shadow.extract returns the MapStandIn shadow registered in @Config for the screen's map
        // fragment.
        return Shadow.extract(screen.getSupportFragmentManager().findFragmentById(R.id.map));
    }

    /** The main list's row opens the tag's map: marker and address, proximity, navigate there. */
    @Test
    public void tagScreenShowsTheLastLocationAndNavigatesThere() throws Exception {
        GoogleMapActivity screen = tagScreen("mapscreen@example.com", "C0:FF:EE:00:15:01", "MAPTAG01");
        MapStandIn map = map(screen);

        // The marker can appear before its address snippet is set, so wait for both.
        LocalServer.await(() -> map.markers.size() == 1 && map.markers.get(0).getSnippet() != null);
        MarkerOptions marker = map.markers.get(0);
        assertEquals(LAST, marker.getPosition());
        assertEquals("Keys", marker.getTitle());
        assertEquals("5 Av. Anatole France, 75007 Paris", marker.getSnippet());
        assertTrue(map.myLocationEnabled);
        // No Play services here, so the phone's last location fails: the camera goes to the tag,
        // and the my-location button is hidden.
        LocalServer.await(() -> map.camera.zoom == 20f);
        assertEquals(LAST, map.camera.target);
        assertFalse(map.myLocationButtonEnabled);

        // An RSSI of -50 must read as signal_close once the tag advertises again.
        tag.setRssi(-50);
        tag.advertise();
        LocalServer.await(() -> screen.getString(R.string.signal_close).contentEquals(screen.binding.signalText.getText()));

        PackageInfo mapsApp = new PackageInfo();
        mapsApp.packageName = "com.google.android.apps.maps";
        shadowOf(screen.getPackageManager()).installPackage(mapsApp);
        LocalServer.tap(screen.binding.navigateButton);
        Intent navigate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // Built from LAST: "google.navigation:q=" + 48.8584 + "," + 2.2945.
        assertEquals("google.navigation:q=48.8584,2.2945", navigate.getDataString());
        assertEquals("com.google.android.apps.maps", navigate.getPackage());
    }

    /** The tag's screen opens its last location: marker, address (looked up off the main thread), time; a tap recentres on the connected tag. */
    @Test
    public void lastLocationScreenShowsThePointAndRecentres() throws Exception {
        GoogleMapActivity screen = tagScreen("lastplace@example.com", "C0:FF:EE:00:16:01", "MAPTAG02");
        screen.binding.locationRow.performClick();
        LocationHistoryActivity history = LocalServer.next(screen, LocationHistoryActivity.class);
        MapStandIn map = map(history);

        // The text is the locality, a space, then the feature name: "Paris" + " " + "Tour Eiffel".
        LocalServer.await(() -> map.markers.size() == 1 && "Paris Tour Eiffel".contentEquals(history.binding.locationText.getText()));
        assertEquals(LAST, map.markers.get(0).getPosition());
        assertEquals("Keys", map.markers.get(0).getTitle());
        assertEquals(LAST, map.camera.target);
        assertTrue(map.myLocationEnabled && map.myLocationButtonEnabled);
        assertEquals("Keys", history.binding.nameText.getText().toString());
        assertEquals("Paris Tour Eiffel", history.binding.locationText.getText().toString());
        assertNotEquals(Looper.getMainLooper().getThread(), GeocoderStandIn.askedOn); // it may go to the network
        // dateText shows only the first ten characters of the server's lastTime.
        assertEquals(LocalServer.serverTag(token, tag.identifier()).get("lastTime").getAsString().substring(0, 10),
                history.binding.dateText.getText().toString());
        // Hidden here; with the tag out of reach, the last test expects it visible.
        assertEquals(View.GONE, history.binding.statusText.getVisibility());

        history.binding.locationText.performClick();
        assertEquals(LAST, map.camera.target);
        // A delta of 0 requires exactly zoom 20.
        assertEquals(20f, map.camera.zoom, 0f);
    }

    /** A tag out of reach and no Google Maps app: the screen says the tag is away, and a tap opens Maps' store page. */
    @Test
    public void withoutTheTagOrGoogleMapsATapOpensTheStorePage() throws Exception {
        // No Google Maps package is installed here, so the tap must fall back to the store URI.
        String id = LocalServer.syncedTag("nomaps@example.com");
        // Location is granted up front so the screen does not ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GoogleMapActivity screen = LocalServer.screen(GoogleMapActivity.class, id);
        screen.binding.locationRow.performClick();
        LocationHistoryActivity history = LocalServer.next(screen, LocationHistoryActivity.class);
        assertEquals(View.VISIBLE, history.binding.statusText.getVisibility());

        history.binding.locationText.performClick();
        Intent store = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.google.android.apps.maps", store.getDataString());
    }

    /** First start without location: the map shows the tag; once location is allowed in the system dialog, the my-location layer comes on. */
    @Test
    public void allowingLocationTurnsOnTheMyLocationLayer() throws Exception {
        String id = LocalServer.syncedTag("allowlocation@example.com");
        LocationHistoryActivity history = LocalServer.screen(LocationHistoryActivity.class, id);
        MapStandIn map = map(history);
        // The tag's marker shows even before location is allowed.
        LocalServer.await(() -> map.markers.size() == 1);
        // Without the permission, the my-location layer stays off.
        assertFalse(map.myLocationEnabled);

        ShadowActivity.PermissionsRequest asked = shadowOf(history).getLastRequestedPermission();
        // Grant it in the app first, so the screen's permission check after the result sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length]; // each PERMISSION_GRANTED (0)
        history.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue(map.myLocationEnabled && map.myLocationButtonEnabled);
    }
}
