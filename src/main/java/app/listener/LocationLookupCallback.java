/*
 * Serves two asynchronous steps of the map screen. As an RxJava SingleOnSubscribe it
 * reverse-geocodes the selected device's coordinates into at most one Address and emits the list,
 * or emits the IOException as an error. As a Play services completion listener it centres the map
 * on the phone's last known location, or on the activity's default location when that lookup
 * fails.
 */
package app.listener;

import android.location.Address;
import android.location.Location;
import android.util.Log;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.tordadex.findn.ui.activity.GoogleMapActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public final class LocationLookupCallback implements OnCompleteListener<Location>, SingleOnSubscribe<List<Address>> {

    public final GoogleMapActivity activity;

    public LocationLookupCallback(GoogleMapActivity googleMapActivity) {
        this.activity = googleMapActivity;
    }

    @Override
    public void subscribe(SingleEmitter<List<Address>> geocodeEmitter) {
        int i = GoogleMapActivity.DEFAULT_INT;
        GoogleMapActivity activity = this.activity;
        activity.getClass();
        try {
            // Logs the coordinates being looked up at error level before the geocoder call.
            Log.e("IOException", activity.selectedDevice.getLatitude() + "---" + activity.selectedDevice.getLongitude());
            // A limit of 1 keeps at most the closest match; the geocoder may return an empty list,
            // which is still emitted as a success.
            geocodeEmitter.onSuccess(activity.geocoder.getFromLocation(activity.selectedDevice.getLatitude(), activity.selectedDevice.getLongitude(), 1));
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is passed to subscribers rather than thrown, so the Single ends with
            // an error.
            geocodeEmitter.onError(e);
        }
    }

    @Override
    public void onComplete(Task<Location> gmsTask) {
        int i = GoogleMapActivity.DEFAULT_INT;
        GoogleMapActivity activity = this.activity;
        activity.getClass();
        if (gmsTask.isSuccessful()) {
            activity.lastLocation = gmsTask.getResult();
            // A successful task can still carry a null location; then the camera is not moved at
            // all.
            if (activity.lastLocation != null) {
                // Zooms to level 20 centred on the phone's reported position.
                activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.lastLocation.getLatitude(), activity.lastLocation.getLongitude()), 20.0f));
                return;
            }
            return;
        }
        // On failure the camera goes to the activity's default location and the my-location button
        // is turned off.
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(activity.defaultLocation, 20.0f));
        activity.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }
}
