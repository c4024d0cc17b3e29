package com.tordadex.findn.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the out-of-range alert screen of one tag (OutOfRangeAlertActivity), laid out like the
 * find-your-phone screen: the back header and the switch.
 */
public class OutOfRangeAlertBinding {

    public final ConstraintLayout root;
    /** The alert flag; ActivityCheckedListener code 3 handles its changes. */
    public final CompoundButton alertSwitch;
    /** The back header (OutOfRangeAlertClickListener code 0). */
    public final View masterForm;

    /**
     * The three arguments have distinct types, so none can be swapped unnoticed. Switch changes go
     * to ActivityCheckedListener and header clicks go to OutOfRangeAlertClickListener.
     */
    public OutOfRangeAlertBinding(ConstraintLayout root, CompoundButton alertSwitch, View masterForm) {
        this.root = root;
        this.alertSwitch = alertSwitch;
        this.masterForm = masterForm;
    }
}
