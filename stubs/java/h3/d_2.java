package h3;

import com.google.android.gms.location.LocationResult;

/**
 * Stand-in for Play services' LocationCallback under the name CallbackAdapter's location-delivery
 * role calls (onLocationResult in the served class).
 */
public interface d_2 {
    void a(LocationResult result);
}
