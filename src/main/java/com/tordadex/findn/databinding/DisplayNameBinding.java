package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the display-name screen (DisplayNameActivity): the save button, the name field and the
 * back header.
 */
public class DisplayNameBinding {

    public final ConstraintLayout root;
    /** Save (DisplayNameClickListener code 1). */
    public final Button saveButton;
    /** The user's display name. */
    public final EditText nameInput;
    /** The back header (code 0). */
    public final ConstraintLayout titleBar;

    /**
     * root and titleBar are both ConstraintLayout and only position tells them apart. Swapped,
     * code 0 would sit on the whole screen instead of the back header.
     */
    public DisplayNameBinding(ConstraintLayout root, Button saveButton, EditText nameInput, ConstraintLayout titleBar) {
        this.root = root;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.titleBar = titleBar;
    }
}
