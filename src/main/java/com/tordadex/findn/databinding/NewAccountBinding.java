package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the sign-up screen (NewAccountActivity). The activity creates it empty and fills the
 * fields one by one once every required view has been found.
 */
public class NewAccountBinding {

    /** Submit button (NewAccountClickListener code 3). */
    public Button buttonConfirm;
    /** Show-password box (ActivityCheckedListener code 2). */
    public CheckBox checkButton;
    /**
     * Null until NewAccountActivity assigns it, like every field here. The 2 on emailButton is a
     * NewAccountClickListener code; the 2 on checkButton belongs to ActivityCheckedListener.
     */
    public EditText emailInput;
    /** Password field; its visibility follows checkButton. */
    public EditText passwordInput;
    /** Third field of the form, sent as the account name. */
    public EditText passwordConfirmInput;
    /** The back header (code 0). */
    public ConstraintLayout buttonBack;
    /** Link to the login screen (code 1). */
    public TextView loginButton;
    /** Link to the privacy page (code 2). */
    public TextView emailButton;
}
