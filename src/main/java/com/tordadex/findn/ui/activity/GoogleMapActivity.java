/*
 * Shows one tag, found by the "address" extra in AppConfig's device map, on a Google map, and
 * wires each control to GoogleMapClickListener by a numeric code. onCreate builds the binding and
 * two dialogs, sets the switches through updateDeviceView, registers four GoogleMapObserver
 * instances on BleManager's subjects, starts a background reverse geocode and requests the map.
 * The marker depends on two results that can arrive in either order: the map from onMapReady and
 * the address line from the geocode. Both call addDeviceMarker, which draws only once the map
 * exists and redraws when the address arrives. onDestroy disposes the geocode subscription.
 */
package com.tordadex.findn.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.databinding.GoogleMapBinding;

import java.util.List;
import java.util.Locale;

import app.callback.BleManager;
import app.listener.GoogleMapClickListener;
import app.listener.GoogleMapObserver;
import app.listener.LocationLookupCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import state.BleSubjects;

/**
 * Device screen of one tag (extra "address" = identifier): its marker on the map, ring/stop, the
 * signal-strength label, the three switches and the links to the detail screens.
 */
public class GoogleMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    public static final int DEFAULT_INT = 0;

    /**
     * Public, like the other state fields, and reachable by the listeners, observers and callbacks
     * that are given this activity.
     */
    public GoogleMapBinding binding;
    /**
     * Null only when the extra names no known tag, and in that case onCreate finishes before
     * anything reads it.
     */
    public SpotDevice selectedDevice;
    /** Find-your-phone alarm, shown when the tag's button rings the phone. */
    public Dialog infoDialog;
    /** Network error sheet. */
    public Dialog confirmDialog;
    public Geocoder geocoder;
    public Location lastLocation;
    /**
     * Null until onMapReady runs; addDeviceMarker returns early while it is null.
     */
    public GoogleMap googleMap;
    /**
     * The tag's stored coordinates at creation; the camera falls back to them when location
     * permission is missing.
     */
    public LatLng defaultLocation;
    /** First line of the tag's reverse-geocoded address, shown on its marker. */
    private String addressLine;
    /**
     * Held so onDestroy can dispose it and the result is not delivered to a destroyed activity.
     */
    private Disposable geocoding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_google_map, null, false);
        binding = new GoogleMapBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.bottom_panel),
                ViewBindings.findChildViewById(root, R.id.btn_hide_panel),
                ViewBindings.findChildViewById(root, R.id.find_icon),
                ViewBindings.findChildViewById(root, R.id.find_label),
                ViewBindings.findChildViewById(root, R.id.find_toggle),
                ViewBindings.findChildViewById(root, R.id.find_your_phone_check),
                ViewBindings.findChildViewById(root, R.id.btn_find_your_phone),
                ViewBindings.findChildViewById(root, R.id.layout_back),
                ViewBindings.findChildViewById(root, R.id.btn_location_history),
                ViewBindings.findChildViewById(root, R.id.lost_check),
                ViewBindings.findChildViewById(root, R.id.btn_mark_lost),
                ViewBindings.findChildViewById(root, R.id.btn_navigate),
                ViewBindings.findChildViewById(root, R.id.out_of_range_check),
                ViewBindings.findChildViewById(root, R.id.btn_out_of_range),
                ViewBindings.findChildViewById(root, R.id.btn_selfie),
                ViewBindings.findChildViewById(root, R.id.btn_spot_setting),
                ViewBindings.findChildViewById(root, R.id.signal_text));
        setContentView(root);

        // An unknown address yields no device, and the screen closes.
        selectedDevice = AppConfig.getInstance().getDeviceMap().get(getIntent().getStringExtra("address"));
        if (selectedDevice == null) {
            // The return is needed because finish only schedules closing; without it the rest of
            // onCreate would dereference a null selectedDevice.
            finish();
            return;
        }
        defaultLocation = new LatLng(selectedDevice.getLatitude(), selectedDevice.getLongitude());
        // Addresses are returned in the device's default locale.
        geocoder = new Geocoder(this, Locale.getDefault());

        // Find-your-phone alarm: OK (8) closes it and stops the sound.
        View infoView = getLayoutInflater().inflate(R.layout.dialog_notification_permission, null);
        infoDialog = new AlertDialog.Builder(this, R.style.roundedCornersDialog).setView(infoView).create();
        infoDialog.getWindow().setGravity(Gravity.CENTER);
        // A tap outside does not dismiss the alarm.
        infoDialog.setCanceledOnTouchOutside(false);
        ((TextView) infoView.findViewById(R.id.tv_title)).setText(R.string.guide_info);
        ((TextView) infoView.findViewById(R.id.tv_description_dialog)).setText(R.string.find_your_phone_description);
        ((TextView) infoView.findViewById(R.id.tv_confirm)).setText(R.string.ok);
        // Only the confirm button is kept, so the alarm offers no cancel choice.
        infoView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        infoView.findViewById(R.id.tv_confirm).setOnClickListener(new GoogleMapClickListener(this, 8));

        // Network error sheet: Settings (9) opens the wireless settings, Cancel (10) closes it.
        View sheetView = getLayoutInflater().inflate(R.layout.sheet_two_buttons, null);
        confirmDialog = new AlertDialog.Builder(this, R.style.roundedCornersDialog).setView(sheetView).create();
        confirmDialog.getWindow().setGravity(Gravity.BOTTOM);
        confirmDialog.setCanceledOnTouchOutside(false);
        ((TextView) sheetView.findViewById(R.id.title)).setText(R.string.title_network_error);
        ((TextView) sheetView.findViewById(R.id.msg)).setText(R.string.msg_network_error);
        // The ids and labels cross over: the view with id no becomes Settings and the view with id
        // yes becomes Cancel.
        TextView settings = sheetView.findViewById(R.id.no);
        TextView close = sheetView.findViewById(R.id.yes);
        settings.setText(R.string.btn_network_settings);
        close.setText(R.string.btn_cancel);
        settings.setOnClickListener(new GoogleMapClickListener(this, 9));
        close.setOnClickListener(new GoogleMapClickListener(this, 10));

        // Codes 0 to 7 and 11 to 15 go to the screen's controls, and 8 to 10 go to the dialogs.
        // Each control gets its own listener instance, which dispatches on its code.
        binding.headerLayout.setOnClickListener(new GoogleMapClickListener(this, 0));
        binding.closeButton.setOnClickListener(new GoogleMapClickListener(this, 1));
        binding.findYourPhoneRow.setOnClickListener(new GoogleMapClickListener(this, 2));
        binding.findYourPhoneCheck.setOnClickListener(new GoogleMapClickListener(this, 3));
        binding.locationRow.setOnClickListener(new GoogleMapClickListener(this, 4));
        binding.selfieRow.setOnClickListener(new GoogleMapClickListener(this, 5));
        binding.outOfRangeRow.setOnClickListener(new GoogleMapClickListener(this, 6));
        binding.outOfRangeCheck.setOnClickListener(new GoogleMapClickListener(this, 7));
        binding.findToggle.setOnClickListener(new GoogleMapClickListener(this, 11));
        binding.settingButton.setOnClickListener(new GoogleMapClickListener(this, 12));
        binding.markLostRow.setOnClickListener(new GoogleMapClickListener(this, 13));
        binding.lostCheck.setOnClickListener(new GoogleMapClickListener(this, 14));
        binding.navigateButton.setOnClickListener(new GoogleMapClickListener(this, 15));
        // Runs after the listeners are set, so the switches and ring toggle show the stored device
        // state from the start.
        updateDeviceView();

        // Codes 0 to 3 select what each GoogleMapObserver handles, and each one is registered with
        // this activity as owner.
        BleSubjects subjects = BleManager.getInstance().subjects;
        subjects.getValues().observe(this, new GoogleMapObserver(this, 0));
        subjects.getDeviceSet().observe(this, new GoogleMapObserver(this, 1));
        subjects.deviceState().observe(this, new GoogleMapObserver(this, 2));
        subjects.disconnectEvent().observe(this, new GoogleMapObserver(this, 3));

        // The tag's address is looked up off the main thread and shown on its marker.
        geocoding = Single.<List<Address>>create(new LocationLookupCallback(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    // An empty result leaves addressLine null, so the marker has no snippet.
                    // Errors are only printed, and onMapReady still draws the marker without an
                    // address.
                    if (!addresses.isEmpty()) {
                        // Only the first address, and only its first line, is used.
                        addressLine = addresses.get(0).getAddressLine(0);
                        // Redraws the marker with the snippet. If the map is not ready yet this
                        // does nothing, and onMapReady later draws the marker with this line.
                        addDeviceMarker();
                    }
                }, Throwable::printStackTrace);

        // The map fragment comes from the layout; if it is absent the map never loads and no
        // marker is drawn.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Draws at once with whatever addressLine holds; the geocode may fill it in later.
        addDeviceMarker();
        // Centres on the phone's last location (LocationLookupCallback), or on the tag without it.
        try {
            // setMyLocationEnabled throws SecurityException without location permission, and the
            // catch then centres on the tag instead of the phone.
            googleMap.setMyLocationEnabled(true);
            LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                    .addOnCompleteListener(this, new LocationLookupCallback(this));
        } catch (SecurityException e) {
            // Centres on the tag's stored position at zoom 20.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 20.0f));
        }
    }

    /** Puts the tag's marker at its last known position. */
    public void addDeviceMarker() {
        // Returns quietly until both the map and the device exist, so either caller may run first.
        if (googleMap == null || selectedDevice == null) {
            return;
        }
        // clear removes every marker, so repeated calls leave one marker instead of stacking
        // copies.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(selectedDevice.getLatitude(), selectedDevice.getLongitude()))
                .title(selectedDevice.getDeviceName())
                .snippet(addressLine));
    }

    /** Shows the tag's switches and its ringing state; ringing needs a connection. */
    public void updateDeviceView() {
        // The switches mirror the device's stored flags on every call.
        binding.findYourPhoneCheck.setChecked(selectedDevice.isFindYourPhone());
        binding.outOfRangeCheck.setChecked(selectedDevice.isOutOfRangeAlerts());
        binding.lostCheck.setChecked(selectedDevice.isLost());
        // The ring toggle is usable only while the tag, looked up by its identifier, is connected.
        boolean connected = BleManager.getInstance().isConnectedByName(selectedDevice.getIdentifier());
        binding.findToggle.setEnabled(connected);
        // The tag counts as ringing only when it is both connected and finding; a disconnected tag
        // always shows the idle state.
        if (connected && selectedDevice.isFinding()) {
            // The toggle's tag records the state on screen, so a repeated call with no change does
            // nothing. For example, two updates while ringing start the animation once.
            if (!"on".equals(binding.findToggle.getTag())) {
                binding.findLabel.setText(R.string.stop_ringing);
                binding.findIcon.setBackgroundResource(R.drawable.anim_finding);
                ((Animatable) binding.findIcon.getBackground()).start();
                binding.findToggle.setTag("on");
                binding.signalText.setVisibility(View.VISIBLE);
            }
        } else if (!"off".equals(binding.findToggle.getTag())) {
            binding.findLabel.setText(R.string.find_ring);
            binding.findToggle.setBackgroundResource(R.drawable.bg_toggle_off);
            binding.findIcon.setBackgroundResource(R.drawable.iv_find_idle);
            binding.findToggle.setTag("off");
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // when ringing starts or stops.
            binding.signalText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early for an unknown tag.
        if (geocoding != null) {
            geocoding.dispose();
        }
        super.onDestroy();
    }
}
