/*
 * Bundles the e-mail login screen's views as final fields. The constructor sets them once from ten
 * views, in field order, and they cannot be reassigned afterwards.
 */
package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the e-mail login screen (EmailLoginActivity).
 */
public class EmailLoginBinding {

    /**
     * Top view of the layout, separate from masterForm, which is only the back header.
     */
    public final ConstraintLayout root;
    public final Button btnLogin;
    /** Check box whose listener shows or hides the password. */
    public final CheckBox cbRemember;
    /** The account (e-mail) field, et_account. */
    public final EditText emailInput;
    /** The password field, et_password. */
    public final EditText passwordInput;
    /** The back header. */
    public final ConstraintLayout masterForm;
    public final TextView tvConfirm;
    public final TextView tvRegister;
    public final TextView tvResetPassword;
    public final TextView tvTermsOfUse;

    /**
     * Four TextView parameters come last in a row. Passing them in another order compiles but
     * binds the wrong link, so keep this order in step with the callers.
     */
    public EmailLoginBinding(ConstraintLayout root, Button btnLogin, CheckBox cbRemember, EditText emailInput,
            EditText passwordInput, ConstraintLayout masterForm, TextView tvConfirm, TextView tvRegister,
            TextView tvResetPassword, TextView tvTermsOfUse) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.cbRemember = cbRemember;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.masterForm = masterForm;
        this.tvConfirm = tvConfirm;
        this.tvRegister = tvRegister;
        this.tvResetPassword = tvResetPassword;
        this.tvTermsOfUse = tvTermsOfUse;
    }
}
