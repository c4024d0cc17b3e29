package com.tordadex.findn.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the map screen of one tag (GoogleMapActivity), named as GoogleMapClickListener,
 * GoogleMapObserver and the update callbacks read them. Each clickable view is noted with the
 * GoogleMapClickListener code it carries.
 */
public class GoogleMapBinding {

    /**
     * The only field typed as a layout. The rest are plain View, CompoundButton or TextView, so
     * listeners and observers reach them without a cast.
     */
    public final ConstraintLayout root;
    /** Panel with the tag's controls; code 1 slides it down by its own height. */
    public final View bottomPanel;
    /** Hides the bottom panel (code 1). */
    public final View closeButton;
    /** Ring icon; its background is the ringing animation while the tag rings. */
    public final View findIcon;
    /** "Ring" / "Stop" label of the ring toggle. */
    public final TextView findLabel;
    /** Ring toggle; its tag holds "off" or "on" (code 11). */
    public final View findToggle;
    /** Find-your-phone flag, sent when tapped (code 3). */
    public final CompoundButton findYourPhoneCheck;
    /** Opens the find-your-phone screen (code 2). */
    public final View findYourPhoneRow;
    /** The back header (code 0). */
    public final View headerLayout;
    /** Opens the location screen (code 4). */
    public final View locationRow;
    /** Lost flag, sent when tapped (code 14). */
    public final CompoundButton lostCheck;
    /** Opens the mark-lost screen (code 13). */
    public final View markLostRow;
    /** Navigates to the tag with Google Maps (default code, 15). */
    public final View navigateButton;
    /** Out-of-range alert flag, sent when tapped (code 7). */
    public final CompoundButton outOfRangeCheck;
    /** Opens the out-of-range alert screen (code 6). */
    public final View outOfRangeRow;
    /** Opens the remote-shutter screen (code 5). */
    public final View selfieRow;
    /** Opens the tag's settings (code 12). */
    public final View settingButton;
    /** Distance label from the signal strength, visible while the tag rings. */
    public final TextView signalText;

    /**
     * Arguments follow the field order, which is alphabetical by name, not by listener code. Most
     * are plain View and the three flags share CompoundButton, so a slip in position still
     * compiles and gives a view another view's code.
     */
    public GoogleMapBinding(ConstraintLayout root, View bottomPanel, View closeButton, View findIcon,
            TextView findLabel, View findToggle, CompoundButton findYourPhoneCheck, View findYourPhoneRow,
            View headerLayout, View locationRow, CompoundButton lostCheck, View markLostRow, View navigateButton,
            CompoundButton outOfRangeCheck, View outOfRangeRow, View selfieRow, View settingButton,
            TextView signalText) {
        this.root = root;
        this.bottomPanel = bottomPanel;
        this.closeButton = closeButton;
        this.findIcon = findIcon;
        this.findLabel = findLabel;
        this.findToggle = findToggle;
        // Each flag box goes with the row that opens its screen, and the box's code is always one
        // above the row's: find-your-phone 2/3, out of range 6/7, lost 13/14.
        this.findYourPhoneCheck = findYourPhoneCheck;
        this.findYourPhoneRow = findYourPhoneRow;
        this.headerLayout = headerLayout;
        this.locationRow = locationRow;
        this.lostCheck = lostCheck;
        this.markLostRow = markLostRow;
        this.navigateButton = navigateButton;
        this.outOfRangeCheck = outOfRangeCheck;
        this.outOfRangeRow = outOfRangeRow;
        this.selfieRow = selfieRow;
        this.settingButton = settingButton;
        this.signalText = signalText;
    }
}
