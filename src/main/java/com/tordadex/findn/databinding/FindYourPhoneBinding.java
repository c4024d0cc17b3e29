package com.tordadex.findn.databinding;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the find-your-phone screen (FindYourPhoneActivity): the back header and the switch.
 */
public class FindYourPhoneBinding {

    public final ConstraintLayout root;
    /** The back header. */
    public final ConstraintLayout masterForm;
    public final SwitchCompat switchFindYourPhone;

    /**
     * root and masterForm share a type, so only position keeps the back header apart from the
     * whole screen.
     */
    public FindYourPhoneBinding(ConstraintLayout root, ConstraintLayout masterForm, SwitchCompat switchFindYourPhone) {
        this.root = root;
        this.masterForm = masterForm;
        this.switchFindYourPhone = switchFindYourPhone;
    }
}
