package com.tordadex.findn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the privacy consent screen (PrivacyActivity), named as PrivacyToggleClickListener reads
 * them.
 */
public class PrivacyBinding {

    public final ConstraintLayout root;
    /** Hint under the texts, hidden once the user has agreed. */
    public final TextView actionText;
    /** Agree, then close (PrivacyToggleClickListener code 0). */
    public final View agreeButton;
    /** The back header (code 1; leaves only after agreeing). */
    public final View headerLayout;
    public final ImageView iconImage;
    public final TextView messageText;
    public final TextView titleText;

    /**
     * agreeButton and headerLayout are both View, and actionText, messageText and titleText are
     * all TextView. Swapped, the agree action (code 0) could land on the header or the hint on
     * another text.
     */
    public PrivacyBinding(ConstraintLayout root, TextView actionText, View agreeButton, View headerLayout,
            ImageView iconImage, TextView messageText, TextView titleText) {
        this.root = root;
        this.actionText = actionText;
        this.agreeButton = agreeButton;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}
