package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the ringtone screen (RingtoneActivity): one row and one check box per ringtone, the
 * back header and the save button. The rows follow the check boxes' order: first Bird Chirp,
 * then Dots and Dashes, Jumping Beans, Merry Christmas, Pixel Dance, Standard.
 */
public class RingtoneBinding {

    public final ConstraintLayout root;
    public final Button button;
    public final CheckBox birdChirpBox;
    public final CheckBox dotsAndDashesBox;
    public final CheckBox jumpingBeansBox;
    public final CheckBox merryChristmasBox;
    public final CheckBox pixelDanceBox;
    public final CheckBox standardBox;
    /** The back header. */
    public final ConstraintLayout headerLayout;
    /**
     * Rows are named by position, not by ringtone. firstRow belongs to birdChirpBox and sixthRow
     * to standardBox, so reordering the boxes means reordering the rows the same way.
     */
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    public final LinearLayout sixthRow;

    /**
     * Six check boxes, then the header, then six rows, both in one order: Bird Chirp, Dots and
     * Dashes, Jumping Beans, Merry Christmas, Pixel Dance, Standard. All the boxes share one type
     * and so do the rows, so a slip in position still compiles and ties a row to the wrong
     * ringtone.
     */
    public RingtoneBinding(ConstraintLayout root, Button button, CheckBox birdChirpBox, CheckBox dotsAndDashesBox,
            CheckBox jumpingBeansBox, CheckBox merryChristmasBox, CheckBox pixelDanceBox, CheckBox standardBox,
            ConstraintLayout headerLayout, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
            LinearLayout fourthRow, LinearLayout fifthRow, LinearLayout sixthRow) {
        this.root = root;
        this.button = button;
        this.birdChirpBox = birdChirpBox;
        this.dotsAndDashesBox = dotsAndDashesBox;
        this.jumpingBeansBox = jumpingBeansBox;
        this.merryChristmasBox = merryChristmasBox;
        this.pixelDanceBox = pixelDanceBox;
        this.standardBox = standardBox;
        this.headerLayout = headerLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
    }
}
