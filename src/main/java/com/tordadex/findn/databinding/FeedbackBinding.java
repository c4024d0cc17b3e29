package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the feedback screen (FeedbackActivity): the send button, the feedback field and the
 * back header.
 */
public class FeedbackBinding {

    public final ConstraintLayout root;
    /** Send (FeedbackClickListener code 1). */
    public final Button btnConfirm;
    /** The feedback text. */
    public final EditText feedbackInput;
    /** The back header (code 0). */
    public final ConstraintLayout masterForm;

    /**
     * root and masterForm are both ConstraintLayout. Swapped, the back code 0 would sit on the
     * whole screen rather than the header.
     */
    public FeedbackBinding(ConstraintLayout root, Button btnConfirm, EditText feedbackInput, ConstraintLayout masterForm) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.feedbackInput = feedbackInput;
        this.masterForm = masterForm;
    }
}
