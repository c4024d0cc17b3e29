package com.tordadex.findn.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the privacy settings screen (PrivacySettingsActivity): the back header and the link to
 * the privacy policy, each noted with the PrivacySettingsClickListener code it carries.
 */
public class PrivacySettingsBinding {

    public final ConstraintLayout root;
    /** The back header (code 0). */
    public final View headerLayout;
    /** Opens the privacy policy in the browser (code 1). */
    public final View linkText;

    /**
     * Both arguments are View. Swapped, the back header would open the policy (code 1) and the
     * link would go back (code 0).
     */
    public PrivacySettingsBinding(ConstraintLayout root, View headerLayout, View linkText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.linkText = linkText;
    }
}
