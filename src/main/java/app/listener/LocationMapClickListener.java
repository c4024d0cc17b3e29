/*
 * Handles taps on the location history screen, with the branch chosen by the mode given at
 * construction: mode 0 goes back, and any other mode tries to show the tracked device. When the
 * BLE manager reports the device connected under its identifier, the map camera is moved to the
 * device's latitude and longitude and zoomed to level 20. Otherwise, navigation to that point is
 * opened in the maps app if it is installed, or the app's store page is opened so it can be
 * installed.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordadex.findn.ui.activity.LocationHistoryActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import app.callback.BleManager;
import maps.MapsAppChecker;

public final class LocationMapClickListener implements View.OnClickListener {
    /**
     * mode picks the branch in onClick; host is the activity whose device, map and navigation that
     * branch works on.
     */
    public final int mode; public final LocationHistoryActivity host;

    public LocationMapClickListener( LocationHistoryActivity activity, int i) {
        this.mode = i;
        this.host = activity;
    }
    @Override
    public final void onClick(View view) {
        LocationHistoryActivity activity = this.host;
        switch (mode) {
            case 0: {
                int i = LocationHistoryActivity.DEFAULT_CODE;
                activity.onBackPressed();
                break;
            }
            default: {
                int i = LocationHistoryActivity.DEFAULT_CODE;
                activity.getClass();
                if (BleManager.getInstance().isConnectedByName(activity.device.getIdentifier())) {
                    LatLng latLng = new LatLng(activity.device.getLatitude(), activity.device.getLongitude());
                    // Two separate camera updates are applied: the first centres on the point, and
                    // the second sets zoom 20 without moving the centre.
                    activity.map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    activity.map.moveCamera(CameraUpdateFactory.zoomTo(20.0f));
                }  else if ((MapsAppChecker.isMapsInstalled(activity))) {
                    // The navigation URI carries the coordinates as q=lat,lng, e.g. latitude 51.5
                    // and longitude -0.12 give "google.navigation:q=51.5,-0.12".
                    Uri uri = Uri.parse("google.navigation:q=" +
                            activity.device.getLatitude() + "," + activity.device.getLongitude());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Setting the package restricts resolution to the maps app, so no chooser is
                    // shown for other navigation apps.
                    intent.setPackage("com.google.android.apps.maps");
                    activity.startActivity(intent); break; }
                else { Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break; }
        }
    }
}
