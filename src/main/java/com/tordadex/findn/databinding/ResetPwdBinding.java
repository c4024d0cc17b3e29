package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the reset-password screen (ResetPwdActivity): the send button, the e-mail field and the
 * back header.
 */
public class ResetPwdBinding {

    public final ConstraintLayout root;
    /** Send (ResetPwdClickListener code 1). */
    public final Button button;
    /** The account's e-mail address. */
    public final EditText editText;
    /** The back header (code 0). */
    public final ConstraintLayout headerLayout;

    /**
     * root and headerLayout are both ConstraintLayout. Swapped, the back code 0 would sit on the
     * whole screen rather than the header.
     */
    public ResetPwdBinding(ConstraintLayout root, Button button, EditText editText, ConstraintLayout headerLayout) {
        this.root = root;
        this.button = button;
        this.editText = editText;
        this.headerLayout = headerLayout;
    }
}
