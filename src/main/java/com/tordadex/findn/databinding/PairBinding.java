package com.tordadex.findn.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the pairing screen (PairActivity): the back header and one icon per category. Each is
 * noted with the PairIconClickListener code it carries; the code is the "icon" extra NamingActivity
 * receives.
 */
public class PairBinding {

    public final ConstraintLayout root;
    /** Backpack (code 5). */
    public final View backpackIcon;
    /** Bike (code 7). */
    public final View bikeIcon;
    /** Car Keys (code 3). */
    public final View carKeysIcon;
    /** The back header (code 0). */
    public final View headerLayout;
    /** Keys (code 2). */
    public final View keysIcon;
    /** Luggage (code 6). */
    public final View luggageIcon;
    /** Remote (code 4). */
    public final View remoteIcon;
    /** Tag (code 1). */
    public final View tagIcon;
    /** Wallet (code 8). */
    public final View walletIcon;

    /**
     * Arguments run alphabetically by field, not by code. The codes 1 to 8 become the "icon"
     * extra, so a view bound in the wrong slot sends the wrong category to NamingActivity. For
     * example, the bikeIcon slot carries 7.
     */
    public PairBinding(ConstraintLayout root, View backpackIcon, View bikeIcon, View carKeysIcon, View headerLayout,
            View keysIcon, View luggageIcon, View remoteIcon, View tagIcon, View walletIcon) {
        this.root = root;
        this.backpackIcon = backpackIcon;
        this.bikeIcon = bikeIcon;
        this.carKeysIcon = carKeysIcon;
        this.headerLayout = headerLayout;
        this.keysIcon = keysIcon;
        this.luggageIcon = luggageIcon;
        this.remoteIcon = remoteIcon;
        this.tagIcon = tagIcon;
        this.walletIcon = walletIcon;
    }
}
