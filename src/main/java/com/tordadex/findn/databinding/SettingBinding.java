package com.tordadex.findn.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the settings screen (SettingActivity): three rows, the back header and the user's
 * e-mail. The trailing int of the constructor is the kind number the screen passes (5); it
 * selects nothing here.
 */
public class SettingBinding {

    public final ConstraintLayout root;
    /** About row (SettingClickListener code 2). */
    public final ConstraintLayout firstItemLayout;
    /** Account row (code 1). */
    public final ConstraintLayout secondItemLayout;
    /** Instructions row (code 3). */
    public final ConstraintLayout thirdItemLayout;
    /** The back header (code 0). */
    public final ConstraintLayout headerLayout;
    public final TextView emailText;

    /**
     * The kind argument is dropped and the views are stored unchecked. Each row's listener code
     * follows the field, so swapping two row arguments swaps what those rows open.
     */
    public SettingBinding(ConstraintLayout root, ConstraintLayout firstItemLayout, ConstraintLayout secondItemLayout,
            ConstraintLayout thirdItemLayout, ConstraintLayout headerLayout, TextView emailText, int kind) {
        this.root = root;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.thirdItemLayout = thirdItemLayout;
        this.headerLayout = headerLayout;
        this.emailText = emailText;
    }
}
