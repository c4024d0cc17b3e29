package app.listener;

import android.location.Location;
import android.util.Log;

import geocode.GeocodeEmitter;
import location.LocationTaskWorker;
import task.GmsTask;
import task.TaskSuccessListener;

import com.tordadex.findn.ui.activity.GoogleMapActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

/**
 * Reverse-geocodes the selected device and centres the map on the last location.
 */
public final class LocationLookupCallback implements TaskSuccessListener, LocationTaskWorker {

    public final GoogleMapActivity activity;

    public LocationLookupCallback(GoogleMapActivity googleMapActivity) {
        this.activity = googleMapActivity;
    }

    @Override
    public void fetchAddress(GeocodeEmitter geocodeEmitter) {
        int i = GoogleMapActivity.DEFAULT_INT;
        GoogleMapActivity activity = this.activity;
        activity.getClass();
        try {
            Log.e("IOException", activity.selectedDevice.getLatitude() + "---" + activity.selectedDevice.getLongitude());
            // Asks for at most one address; an IOException is reported through the emitter instead
            // of being thrown.
            geocodeEmitter.emitSuccess(activity.geocoder.getFromLocation(activity.selectedDevice.getLatitude(), activity.selectedDevice.getLongitude(), 1));
        } catch (IOException e) {
            e.printStackTrace();
            geocodeEmitter.emitError(e);
        }
    }

    @Override
    public void onComplete(GmsTask gmsTask) {
        int i = GoogleMapActivity.DEFAULT_INT;
        GoogleMapActivity activity = this.activity;
        activity.getClass();
        // A successful task can still return a null location; in that case the camera is left
        // where it is.
        if (gmsTask.isSuccessful()) {
            activity.lastLocation = (Location) gmsTask.getResult();
            if (activity.lastLocation != null) {
                activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.lastLocation.getLatitude(), activity.lastLocation.getLongitude()), 20.0f));
                return;
            }
            return;
        }
        // On failure, falls back to the default location and hides the my-location button.
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(activity.defaultLocation, 20.0f));
        activity.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }
}
