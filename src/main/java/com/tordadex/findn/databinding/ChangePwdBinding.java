package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the change-password screen (ChangePwdActivity): the three password fields, their
 * show-password boxes, the error line, the "forgot password" link and the save button.
 */
public class ChangePwdBinding {

    public final ConstraintLayout root;
    public final Button saveButton;
    /** Show-password box of oldPassword (PasswordVisibilityListener code 0). */
    public final CheckBox pwdToggle;
    /** Show-password box of newPassword (code 1). */
    public final CheckBox newPwdToggle;
    /** Show-password box of confirmPassword (code 2). */
    public final CheckBox confirmPwdToggle;
    public final EditText oldPassword;
    public final EditText newPassword;
    public final EditText confirmPassword;
    /** The back header. */
    public final ConstraintLayout titleBar;
    /** Validation message under the fields. */
    public final TextView errorText;
    /** "Forgot password" link to the reset screen. */
    public final TextView linkText;

    /**
     * The three toggles and the three EditTexts use one order: old, new, confirm. The toggle in
     * position n drives the field in position n (codes 0, 1, 2). Same-typed arguments swapped by
     * mistake still compile and mismatch a box with its field.
     */
    public ChangePwdBinding(ConstraintLayout root, Button saveButton, CheckBox pwdToggle, CheckBox newPwdToggle,
            CheckBox confirmPwdToggle, EditText oldPassword, EditText newPassword, EditText confirmPassword,
            ConstraintLayout titleBar, TextView errorText, TextView linkText) {
        this.root = root;
        this.saveButton = saveButton;
        this.pwdToggle = pwdToggle;
        this.newPwdToggle = newPwdToggle;
        this.confirmPwdToggle = confirmPwdToggle;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.titleBar = titleBar;
        this.errorText = errorText;
        this.linkText = linkText;
    }
}
