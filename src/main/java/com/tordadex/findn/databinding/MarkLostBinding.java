package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the mark-lost screen (MarkLostActivity): the category icon, the back controls and the
 * mark-lost button.
 */
public class MarkLostBinding {

    public final ConstraintLayout root;
    /** MarkLostClickListener code 2. */
    public final Button markLostButton;
    /** The back header (code 1). */
    public final ConstraintLayout container;
    /** Code 0. */
    public final ImageView backButton;
    /** Icon of the tag's category. */
    public final ImageView categoryIcon;

    /**
     * root and container are both ConstraintLayout, and backButton and categoryIcon both
     * ImageView. A swap in either pair still compiles but moves code 0, code 1 or the icon to the
     * wrong view.
     */
    public MarkLostBinding(ConstraintLayout root, Button markLostButton, ConstraintLayout container,
            ImageView backButton, ImageView categoryIcon) {
        this.root = root;
        this.markLostButton = markLostButton;
        this.container = container;
        this.backButton = backButton;
        this.categoryIcon = categoryIcon;
    }
}
