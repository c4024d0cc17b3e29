package com.tordadex.findn.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the location screen of one tag (LocationHistoryActivity). The activity creates it
 * empty and fills the fields one by one once every required view has been found.
 */
public class LocationHistoryBinding {

    /** The back header (LocationMapClickListener code 0). */
    public ConstraintLayout layout;
    /** Connected or disconnected icon. */
    public ImageView statusIcon;
    /**
     * No constructor and no final fields. Every view stays null until LocationHistoryActivity
     * assigns it, so nothing may read them before the binding is filled.
     */
    public TextView dateText;
    /** Last known place; a tap recentres or navigates (code 1). */
    public TextView locationText;
    public TextView nameText;
    /** Shown with the lost text while the tag is not connected. */
    public TextView statusText;
    public TextView timeText;
}
