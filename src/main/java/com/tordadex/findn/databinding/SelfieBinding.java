package com.tordadex.findn.databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the remote-shutter entry screen (SelfieActivity): the back header and the button that
 * opens the camera. The trailing int of the constructor is the kind number the screen passes
 * (23); it selects nothing here.
 */
public class SelfieBinding {

    public final ConstraintLayout root;
    /** Opens the camera (SelfieClickListener code 1). */
    public final Button button;
    /** The back header (code 0). */
    public final ConstraintLayout headerLayout;

    /**
     * The kind argument is dropped. Each view is stored as given, with no null check, so a missing
     * view only fails later when its listener is set.
     */
    public SelfieBinding(ConstraintLayout root, Button button, ConstraintLayout headerLayout, int kind) {
        this.root = root;
        this.button = button;
        this.headerLayout = headerLayout;
    }
}
