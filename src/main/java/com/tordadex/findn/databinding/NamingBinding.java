package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the naming screen (NamingActivity) shown for a newly paired tag: the name field, the
 * category icon, the back header and the save button.
 */
public class NamingBinding {

    public final ConstraintLayout root;
    /** Save (NamingSaveClickListener code 1). */
    public final Button buttonConfirm;
    /** The tag's name, prefilled from the chosen category. */
    public final EditText name;
    /** The back header. */
    public final ConstraintLayout backLayout;
    /** Icon of the chosen category. */
    public final ImageView icon;

    /**
     * root and backLayout are both ConstraintLayout, so only position keeps the back header apart
     * from the whole screen. The other three arguments have distinct types.
     */
    public NamingBinding(ConstraintLayout root, Button buttonConfirm, EditText name, ConstraintLayout backLayout,
            ImageView icon) {
        this.root = root;
        this.buttonConfirm = buttonConfirm;
        this.name = name;
        this.backLayout = backLayout;
        this.icon = icon;
    }
}
