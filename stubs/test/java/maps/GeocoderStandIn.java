// A plain stand-in for the phone's geocoding backend (not a real one). Robolectric's ShadowGeocoder
// keeps its results per Geocoder, but the map screens make theirs in onCreate and ask it at once
// (on an io thread, or in onMapReady), before a test can reach it; so every Geocoder here answers
// the addresses the test gave.
package maps;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Geocoder.class)
public class GeocoderStandIn {
    /** What every Geocoder answers; the tests set it. */
    public static List<Address> addresses = new ArrayList<>();
    /** The thread that asked last. */
    public static Thread askedOn;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        askedOn = Thread.currentThread();
        // The coordinates are ignored here; Android's Geocoder throws IllegalArgumentException for
        // a latitude or longitude out of range.
        return addresses.subList(0, Math.min(maxResults, addresses.size()));
    }
}
