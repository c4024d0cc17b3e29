package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the tutorial screen (TutorialActivity), named as TutorialClickListener reads them.
 * The screen rings the tag from toggleButton, then walks the steps with actionButton.
 */
public class TutorialBinding {

    public final ConstraintLayout root;
    /** Ring / stop toggle; its tag holds "off" or "on" (TutorialClickListener code 3). */
    public final Button toggleButton;
    /** Next step (code 5). */
    public final Button actionButton;
    /** Hint around the toggle, hidden once the tag has rung and stopped. */
    public final ConstraintLayout hintView;
    /** Step picture iv_tutorN (code 4). */
    public final ImageView tutorialImage;
    /** Shown at the notification step (step 4). */
    public final TextView permissionView;
    /** Shown at the notification step (step 4). */
    public final TextView settingsButton;
    /** Text link that offers to leave the tutorial (code 0). */
    public final TextView textButton;
    public final TextView fourthText;
    /** Step tips tutorial_tips_N. */
    public final TextView tipsText;
    /** Step title tutorial_title_N. */
    public final TextView titleText;

    /**
     * Views are stored as given, without null checks. TutorialClickListener reads them by field
     * name, so the argument order must match the field each view belongs to.
     */
    public TutorialBinding(ConstraintLayout root, Button toggleButton, Button actionButton, ConstraintLayout hintView,
            ImageView tutorialImage, TextView permissionView, TextView settingsButton, TextView textButton,
            TextView fourthText, TextView tipsText, TextView titleText) {
        this.root = root;
        this.toggleButton = toggleButton;
        this.actionButton = actionButton;
        this.hintView = hintView;
        this.tutorialImage = tutorialImage;
        this.permissionView = permissionView;
        this.settingsButton = settingsButton;
        this.textButton = textButton;
        this.fourthText = fourthText;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }
}
