/*
 * Shows one tracked device's last known place on a map. onCreate inflates the layout and checks
 * that each required child view exists. It then fills the name, connection status, last location,
 * time and date from the SpotDevice picked by the intent's "address" extra, asks for location
 * permission if it is missing, and starts loading the map. onMapReady places a marker at the
 * device's stored coordinates and centers the camera on it. It also looks up a street address on a
 * background thread and writes it to the device, to the device map entry stored under the device's
 * identifier, and back to the screen on the main thread. Permission results and taps on the user's
 * own location dot only change the map.
 */
package com.tordadex.findn.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import app.util.DateTimeUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.databinding.LocationHistoryBinding;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.callback.BleManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.listener.LocationMapClickListener;

import permission.LocationPermissionHelper;

/**
 * This activity is both the map-ready callback and the my-location click listener, so it passes
 * itself to getMapAsync and setOnMyLocationClickListener.
 */
public class LocationHistoryActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMyLocationClickListener {

    /**
     * Base for the click codes given to LocationMapClickListener: the card layout gets 0 and the
     * location text gets DEFAULT_CODE + 1, which is 1.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Keeps only the seven views this class uses; the other required views are checked in onCreate
     * but not stored.
     */
    public LocationHistoryBinding binding;
    public LocationPermissionHelper locationHelper;
    /**
     * Stays null until onMapReady runs, which is why onRequestPermissionsResult checks it before
     * use.
     */
    public GoogleMap map;
    /**
     * Created with the system's default locale, so the addresses found in onMapReady follow that
     * locale's language.
     */
    public Geocoder geocoder;
    /**
     * Looked up once in onCreate and then read by onMapReady and by the geocoding thread it
     * starts.
     */
    public SpotDevice device;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; it becomes the content view only after every lookup below
        // succeeds.
        View rootView = getLayoutInflater().inflate(2131492905, null, false);
        // Each required child view is looked up in turn; missingId names the one that was not found.
        int missingId = 2131296440;
        if (ViewBindings.findChildViewById(rootView, 2131296440) != null) {
            missingId = 2131296680;
            if (ViewBindings.findChildViewById(rootView, 2131296680) != null) {
                missingId = 2131296681;
                if (ViewBindings.findChildViewById(rootView, 2131296681) != null) {
                    missingId = 2131296682;
                    if (ViewBindings.findChildViewById(rootView, 2131296682) != null) {
                        missingId = 2131296683;
                        if (ViewBindings.findChildViewById(rootView, 2131296683) != null) {
                            missingId = 2131296684;
                            if (ViewBindings.findChildViewById(rootView, 2131296684) != null) {
                                missingId = 2131296804;
                                if (ViewBindings.findChildViewById(rootView, 2131296804) != null) {
                                    missingId = 2131296805;
                                    if (ViewBindings.findChildViewById(rootView, 2131296805) != null) {
                                        missingId = 2131296876;
                                        // From here on, each view that is found is also kept for
                                        // the binding, while the earlier lookups only check that
                                        // the view exists.
                                        ConstraintLayout layout = ViewBindings.findChildViewById(rootView, 2131296876);
                                        if (layout != null) {
                                            missingId = 2131296880;
                                            ImageView statusIcon = ViewBindings.findChildViewById(rootView, 2131296880);
                                            if (statusIcon != null) {
                                                missingId = 2131297239;
                                                TextView dateText = ViewBindings.findChildViewById(rootView, 2131297239);
                                                if (dateText != null) {
                                                    missingId = 2131297247;
                                                    TextView locationText = ViewBindings.findChildViewById(rootView, 2131297247);
                                                    if (locationText != null) {
                                                        missingId = 2131297252;
                                                        TextView nameText = ViewBindings.findChildViewById(rootView, 2131297252);
                                                        if (nameText != null) {
                                                            missingId = 2131297275;
                                                            TextView statusText = ViewBindings.findChildViewById(rootView, 2131297275);
                                                            if (statusText != null) {
                                                                missingId = 2131297276;
                                                                TextView timeText = ViewBindings.findChildViewById(rootView, 2131297276);
                                                                if (timeText != null) {
                                                                    missingId = 2131297281;
                                                                    if (ViewBindings.findChildViewById(rootView, 2131297281) != null) {
                                                                        // Reached only when every required view was found;
                                                                        // the root view must be a ConstraintLayout or this
                                                                        // cast throws.
                                                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                                                        // This binding is filled field by field after a
                                                                        // no-argument constructor, so any field not set here
                                                                        // stays null.
                                                                        LocationHistoryBinding viewBinding = new LocationHistoryBinding();
                                                                        viewBinding.layout = layout;
                                                                        viewBinding.statusIcon = statusIcon;
                                                                        viewBinding.dateText = dateText;
                                                                        viewBinding.locationText = locationText;
                                                                        viewBinding.nameText = nameText;
                                                                        viewBinding.statusText = statusText;
                                                                        viewBinding.timeText = timeText;
                                                                        binding = viewBinding;
                                                                        setContentView(root);

                                                                        // Both helpers must exist before the map loads
                                                                        // because onMapReady and its thread use them.
                                                                        locationHelper = new LocationPermissionHelper(this);
                                                                        geocoder = new Geocoder(this, Locale.getDefault());

                                                                        // The fragment is declared in the layout set just
                                                                        // above, so this lookup depends on setContentView
                                                                        // having run first.
                                                                        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

                                                                        // The map loads whether permission is granted or not;
                                                                        // onMapReady handles the case without it, and the
                                                                        // request is made here when it is missing.
                                                                        if (!locationHelper.checkPermission()) {
                                                                            locationHelper.requestPermission();
                                                                        }
                                                                        // onMapReady runs on the main thread, which is busy
                                                                        // with this method until it returns, so device is
                                                                        // already set when the marker code reads it.
                                                                        mapFragment.getMapAsync(this);

                                                                        // The intent must carry an "address" extra that is a
                                                                        // key in the shared device map, because the next
                                                                        // line reads the device's name straight away.
                                                                        device = AppConfig.getInstance().getDeviceMap().get(getIntent().getStringExtra("address"));
                                                                        binding.nameText.setText(device.getDeviceName());

                                                                        // Code 0 tells the shared listener that the card
                                                                        // layout was tapped.
                                                                        binding.layout.setOnClickListener(new LocationMapClickListener(this, LocationHistoryActivity.DEFAULT_CODE));

                                                                        // When connected, only the icon changes; when not,
                                                                        // the status text is set to the mark-lost string and
                                                                        // made visible, and the disconnected icon is shown.
                                                                        if (BleManager.getInstance().isConnectedByName(device.getIdentifier())) {
                                                                            binding.statusIcon.setImageResource(R.drawable.ic_spot_connected);
                                                                        } else {
                                                                            binding.statusText.setText(R.string.mark_lost_status);
                                                                            binding.statusText.setVisibility(View.VISIBLE);
                                                                            binding.statusIcon.setImageResource(R.drawable.ic_spot_disconnected);
                                                                        }

                                                                        // This stored text is shown first and may be
                                                                        // replaced when the geocoder lookup in onMapReady
                                                                        // finishes.
                                                                        binding.locationText.setText(device.getLastLocation());

                                                                        // With no stored time, the current time fills both
                                                                        // the time and the date fields; otherwise both come
                                                                        // from the device's last time.
                                                                        if (device.getLastTime() == null) {
                                                                            binding.timeText.setText(DateTimeUtils.formatTime(this, DateTimeUtils.currentTime()));
                                                                            binding.dateText.setText(DateTimeUtils.formatDate(DateTimeUtils.currentTime()));
                                                                        } else {
                                                                            binding.timeText.setText(DateTimeUtils.formatTime(this, device.getLastTime()));
                                                                            binding.dateText.setText(DateTimeUtils.formatDate(device.getLastTime()));
                                                                        }

                                                                        // Code DEFAULT_CODE + 1, which is 1, marks a tap on
                                                                        // the location text.
                                                                        binding.locationText.setOnClickListener(new LocationMapClickListener(this, LocationHistoryActivity.DEFAULT_CODE + 1));
                                                                        // Returning here skips the exception below, which is
                                                                        // reached only when a lookup has failed.
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the ID that was being checked when the chain stopped, so the
        // message names exactly that view.
        String s = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnMyLocationClickListener(this);

        if (map != null) {
            // With permission, the my-location dot and its button are turned on; without it, both
            // are turned off and permission is asked for again, and onRequestPermissionsResult
            // turns them on once it is granted.
            if (locationHelper.checkPermission()) {
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
            } else {
                map.setMyLocationEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                locationHelper.requestPermission();
            }
        }

        // The marker uses the device's stored coordinates, not the user's current position.
        LatLng boat = new LatLng(device.getLatitude(), device.getLongitude());
        Bitmap bitmap;

        // The connected and disconnected markers differ only in their drawable; both are scaled to
        // 96 + 24 by 108 + 27, that is 120 by 135 pixels, without filtering.
        if (BleManager.getInstance().isConnectedByName(device.getIdentifier())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_spot_connected);
            map.addMarker(new MarkerOptions().position(boat)
                    .title(device.getDeviceName())
                    .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, 96 + 24, 108 + 27, false))));
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_spot_disconnected);
            map.addMarker(new MarkerOptions().position(boat)
                    .title(device.getDeviceName())
                    .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, 96 + 24, 108 + 27, false))));
        }

        // Only the camera's center moves; the zoom level stays as it is.
        map.moveCamera(CameraUpdateFactory.newLatLng(boat));

        // The geocoder may ask the network, so the address is looked up on a thread of its own
        // and the text is set back on the main thread.
        new Thread(() -> {
            // Stays null if the lookup throws, and then the update below is skipped.
            List<Address> addresses = null;
            try {
                // Asks for at most one result, so only addresses.get(0) is ever used.
                addresses = geocoder.getFromLocation(device.getLatitude(), device.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (addresses != null && addresses.size() > 0) {
                // Joins the locality and the feature name with a space, so a locality of
                // Springfield and a feature of 42 give "Springfield 42"; a null part becomes the
                // word null through string concatenation.
                String location = addresses.get(0).getLocality() + " " + addresses.get(0).getFeatureName();

                // The device is updated before the UI task is posted, so that task reads the new
                // value.
                device.setLastLocation(location);
                // Views may only be changed on the main thread, so the text is set through
                // runOnUiThread.
                runOnUiThread(() -> binding.locationText.setText(device.getLastLocation()));

                // This local map hides the GoogleMap field of the same name inside the lambda.
                Map<String, SpotDevice> map = AppConfig.getInstance().getDeviceMap();
                // This entry is looked up by the device's identifier, not by the "address" extra
                // used in onCreate.
                SpotDevice spotDevice = map.get(device.getIdentifier());
                spotDevice.setLastLocation(location);

                Log.e("onMapReady", location);
            }
        }).start();
    }

    /**
     * Once location is allowed in the system dialog, the my-location layer and its button come on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the result arrives before onMapReady, map is still null and nothing happens here;
        // onMapReady then checks the permission itself.
        if (map != null && locationHelper.checkPermission()) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
        }
    }

    @Override
    public final void onMyLocationClick(Location location) {
        // The camera centers on the tapped dot first and then zooms to level 20 in a second move.
        LatLng myLoca = new LatLng(location.getLatitude(), location.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLng(myLoca));
        map.moveCamera(CameraUpdateFactory.zoomTo(20));
    }
}
