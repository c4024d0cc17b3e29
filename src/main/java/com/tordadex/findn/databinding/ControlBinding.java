package com.tordadex.findn.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the main screen (ControlActivity): three banners, the settings icon and the device
 * list. The trailing int of the constructor is the kind number the screen passes (3); it selects
 * nothing here.
 */
public class ControlBinding {

    public final ConstraintLayout root;
    /** Notification banner. */
    public final ConstraintLayout constraintLayout;
    /** Location banner. */
    public final ConstraintLayout constraintLayout30;
    /** Bluetooth banner. */
    public final ConstraintLayout constraintLayout33;
    /** Settings icon. */
    public final ImageView imageView13;
    /** Device list. */
    public final RecyclerView recyclerView;

    /**
     * The three banners share one type, so their order (notification, location, bluetooth) is kept
     * only by position; a swap still compiles. kind is neither stored nor read, so any value gives
     * the same binding.
     */
    public ControlBinding(ConstraintLayout root, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout30,
            ConstraintLayout constraintLayout33, ImageView imageView13, RecyclerView recyclerView, int kind) {
        this.root = root;
        this.constraintLayout = constraintLayout;
        this.constraintLayout30 = constraintLayout30;
        this.constraintLayout33 = constraintLayout33;
        this.imageView13 = imageView13;
        this.recyclerView = recyclerView;
    }
}
