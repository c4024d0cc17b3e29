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
    public final ConstraintLayout item3;
    /** Icon of the chosen category. */
    public final ImageView icon;

    public NamingBinding(ConstraintLayout root, Button buttonConfirm, EditText name, ConstraintLayout item3,
            ImageView icon) {
        this.root = root;
        this.buttonConfirm = buttonConfirm;
        this.name = name;
        this.item3 = item3;
        this.icon = icon;
    }
}
