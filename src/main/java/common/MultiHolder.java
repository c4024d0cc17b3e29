package common;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder of the About screen (AboutAppActivity): the back header and the version label.
 * The trailing int of the constructor is the kind number the screen passes (21); it selects
 * nothing here.
 */
public class MultiHolder {

    public final ConstraintLayout root;
    /** The back header; AboutAppActivity wires it to AboutClickListener. */
    public final ConstraintLayout container;
    /** Shows "about_app V<versionName>". */
    public final TextView versionText;

    /**
     * kind is neither stored nor read.
     */
    public MultiHolder(ConstraintLayout root, ConstraintLayout container, TextView versionText, int kind) {
        this.root = root;
        this.container = container;
        this.versionText = versionText;
    }
}
