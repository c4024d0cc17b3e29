package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the tag rename screen (NameActivity): the save button, the name field and the back
 * header.
 */
public class NameBinding {

    public final ConstraintLayout root;
    /** Save (NameDeviceClickListener code 1). */
    public final Button saveButton;
    /** The tag's name. */
    public final EditText nameInput;
    /** The back header (code 0). */
    public final ConstraintLayout container;

    /**
     * root and container are both ConstraintLayout. Swapped, the back code 0 would sit on the
     * whole screen instead of the header.
     */
    public NameBinding(ConstraintLayout root, Button saveButton, EditText nameInput, ConstraintLayout container) {
        this.root = root;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.container = container;
    }
}
