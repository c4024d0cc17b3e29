/*
 * Binds the views of activity_spot_setting by looking up each required child by id in a fixed
 * order, then passing the root and twelve children to the private constructor. inflate is the only
 * way to build an instance, and getRoot returns the inflated root. A labelled block lets the first
 * failed lookup jump to a single error path, where missingId still holds the id that was not
 * found.
 */
package com.tordadex.findn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;

/**
 * Views of the settings screen of one tag (SpotSettingActivity), inflated from
 * activity_spot_setting. Each clickable row is noted with the SpotSettingClickListener code
 * SpotSettingActivity gives it.
 */
public class SpotSettingBinding {

    /**
     * Root of the inflated layout; it is private and reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView deviceName;
    /** Activation time. */
    public final TextView activation;
    /** Category label. */
    public final TextView sportType;
    public final TextView ringtoneType;
    /** "Mute" / "Loud" label. */
    public final TextView volumeType;
    public final TextView firmwareVersion;
    /** Code 0. */
    public final View layoutName;
    /** Code 10. */
    public final View layoutRingtone;
    /** Code 11. */
    public final View layoutType;
    /** Code 12. */
    public final View deleteDevice;
    /** Code 13. */
    public final View resetSpot;
    /** Code 14. */
    public final View deviceAll;

    /**
     * Only inflate calls this, and only after every lookup has returned non-null, so no field is
     * ever null. The parameters follow the alphabetical order of the ids, not the order of the
     * field declarations. Swapping two arguments of the same type would still compile but would
     * bind the wrong view.
     */
    private SpotSettingBinding(ConstraintLayout rootView, TextView activation, View deleteDevice, View deviceAll,
            TextView deviceName, TextView firmwareVersion, View layoutName, View layoutRingtone, View layoutType,
            View resetSpot, TextView ringtoneType, TextView sportType, TextView volumeType) {
        this.rootView = rootView;
        this.activation = activation;
        this.deleteDevice = deleteDevice;
        this.deviceAll = deviceAll;
        this.deviceName = deviceName;
        this.firmwareVersion = firmwareVersion;
        this.layoutName = layoutName;
        this.layoutRingtone = layoutRingtone;
        this.layoutType = layoutType;
        this.resetSpot = resetSpot;
        this.ringtoneType = ringtoneType;
        this.sportType = sportType;
        this.volumeType = volumeType;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout with no parent and binds every view; a missing view is reported by its
     * resource name, as the other screens do.
     */
    public static SpotSettingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must place the root view itself.
        View root = inflater.inflate(R.layout.activity_spot_setting, null, false);
        // Set before each lookup so that after a break it names the view that was not found. For
        // example, if R.id.device_all is absent, the first two lookups pass and the error names
        // device_all.
        int missingId;
        // Leaving this block by break is the failure path; the only normal exit is the return at
        // its end.
        missingViews:
        {
            // Lookups run in alphabetical order of the ids, and the first missing one stops the
            // rest.
            missingId = R.id.activation;
            TextView activation = ViewBindings.findChildViewById(root, missingId);
            if (activation == null) {
                break missingViews;
            }
            missingId = R.id.delete_device;
            View deleteDevice = ViewBindings.findChildViewById(root, missingId);
            if (deleteDevice == null) {
                break missingViews;
            }
            missingId = R.id.device_all;
            View deviceAll = ViewBindings.findChildViewById(root, missingId);
            if (deviceAll == null) {
                break missingViews;
            }
            missingId = R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(root, missingId);
            if (deviceName == null) {
                break missingViews;
            }
            missingId = R.id.firmware_version;
            TextView firmwareVersion = ViewBindings.findChildViewById(root, missingId);
            if (firmwareVersion == null) {
                break missingViews;
            }
            missingId = R.id.layout_name;
            View layoutName = ViewBindings.findChildViewById(root, missingId);
            if (layoutName == null) {
                break missingViews;
            }
            missingId = R.id.layout_ringtone;
            View layoutRingtone = ViewBindings.findChildViewById(root, missingId);
            if (layoutRingtone == null) {
                break missingViews;
            }
            missingId = R.id.layout_type;
            View layoutType = ViewBindings.findChildViewById(root, missingId);
            if (layoutType == null) {
                break missingViews;
            }
            missingId = R.id.reset_spot;
            View resetSpot = ViewBindings.findChildViewById(root, missingId);
            if (resetSpot == null) {
                break missingViews;
            }
            missingId = R.id.ringtone_type;
            TextView ringtoneType = ViewBindings.findChildViewById(root, missingId);
            if (ringtoneType == null) {
                break missingViews;
            }
            missingId = R.id.sport_type;
            TextView sportType = ViewBindings.findChildViewById(root, missingId);
            if (sportType == null) {
                break missingViews;
            }
            missingId = R.id.volume_type;
            TextView volumeType = ViewBindings.findChildViewById(root, missingId);
            if (volumeType == null) {
                break missingViews;
            }
            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new SpotSettingBinding((ConstraintLayout) root, activation, deleteDevice, deviceAll, deviceName,
                    firmwareVersion, layoutName, layoutRingtone, layoutType, resetSpot, ringtoneType, sportType,
                    volumeType);
        }
        // getResourceName gives the full package:type/name form, so the message names the missing
        // id rather than a bare integer.
        String resourceName = root.getResources().getResourceName(missingId);
        // A layout that lacks any of the twelve views fails here at inflate time, not later on a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
