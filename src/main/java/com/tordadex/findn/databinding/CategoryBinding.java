/*
 * Holds the category screen's views as final references, all stored once by the constructor from
 * its eighteen arguments. Each category appears twice, once as a CheckBox and once as a
 * LinearLayout row. Adding a category therefore means a new field of each kind and two more
 * constructor parameters.
 */
package com.tordadex.findn.databinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the category screen (CategoryActivity): one check box and one row per category, and
 * the back header.
 */
public class CategoryBinding {

    /**
     * Top view of the layout, distinct from titleBar, which is only the back header.
     */
    public final ConstraintLayout root;
    public final CheckBox backpackCheck;
    public final CheckBox bikeCheck;
    public final CheckBox carKeysCheck;
    public final CheckBox keysCheck;
    public final CheckBox luggageCheck;
    public final CheckBox remoteCheck;
    /** The first category of the list. */
    public final CheckBox findnCheck;
    public final CheckBox walletCheck;
    /** The back header. */
    public final ConstraintLayout titleBar;
    /**
     * The rows follow the same category order as the check boxes above.
     */
    public final LinearLayout backpackRow;
    public final LinearLayout bikeRow;
    public final LinearLayout carKeysRow;
    public final LinearLayout keysRow;
    public final LinearLayout luggageRow;
    public final LinearLayout remoteRow;
    public final LinearLayout findnRow;
    public final LinearLayout walletRow;

    /**
     * Arguments bind by position only. Eight CheckBox parameters and eight LinearLayout parameters
     * sit in the same category order, so a caller that swaps two of the same type still compiles
     * but stores the wrong view in that field. Every argument is kept as passed, with no null
     * check.
     */
    public CategoryBinding(ConstraintLayout root, CheckBox backpackCheck, CheckBox bikeCheck,
            CheckBox carKeysCheck, CheckBox keysCheck, CheckBox luggageCheck, CheckBox remoteCheck,
            CheckBox findnCheck, CheckBox walletCheck, ConstraintLayout titleBar, LinearLayout backpackRow,
            LinearLayout bikeRow, LinearLayout carKeysRow, LinearLayout keysRow, LinearLayout luggageRow,
            LinearLayout remoteRow, LinearLayout findnRow, LinearLayout walletRow) {
        this.root = root;
        this.backpackCheck = backpackCheck;
        this.bikeCheck = bikeCheck;
        this.carKeysCheck = carKeysCheck;
        this.keysCheck = keysCheck;
        this.luggageCheck = luggageCheck;
        this.remoteCheck = remoteCheck;
        this.findnCheck = findnCheck;
        this.walletCheck = walletCheck;
        this.titleBar = titleBar;
        this.backpackRow = backpackRow;
        this.bikeRow = bikeRow;
        this.carKeysRow = carKeysRow;
        this.keysRow = keysRow;
        this.luggageRow = luggageRow;
        this.remoteRow = remoteRow;
        this.findnRow = findnRow;
        this.walletRow = walletRow;
    }
}
