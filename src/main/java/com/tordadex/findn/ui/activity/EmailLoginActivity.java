/*
 * Builds the email login screen by inflating activity_email_login, checking that every required
 * child view exists, wrapping the needed ones in EmailLoginBinding and showing the layout. It then
 * prepares three dialogs from shared dialog layouts: a bottom policy sheet, a bottom discard-data
 * confirmation and a centred notification prompt. Next it calls AppConfig's logOut, shows the
 * prompt when notifications are off, and on API 33 and later requests POST_NOTIFICATIONS. Each
 * control is handed to EmailLoginClickListener or ActivityCheckedListener together with this
 * activity and an integer code, and the activity keeps the dialogs and binding in public fields.
 */
package com.tordadex.findn.ui.activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;

import com.tordadex.findn.databinding.EmailLoginBinding;

import app.listener.ActivityCheckedListener;
import app.listener.EmailLoginClickListener;

import permission.LocationPermissionHelper;

/**
 * Every field except the constant is assigned only inside onCreate, so each holds null until
 * onCreate has run past the view checks.
 */
public class EmailLoginActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Built only after every required view has been found. The listeners attached at the end of
     * onCreate are created on its fields, such as masterForm, btnLogin and cbRemember.
     */
    public EmailLoginBinding binding;
    /**
     * Bottom-anchored dialog made from dialog_policy. Its tv_confirm text carries click code 2. It
     * is created in onCreate but never shown by this class.
     */
    public AlertDialog sheetDialog;
    /**
     * Bottom dialog that reuses dialog_admin_delete with warning and discard-data texts. Its
     * buttons carry codes 10 and 1, and this class creates it without showing it.
     */
    public AlertDialog confirmDialog;
    /**
     * Used in this class only for notification work: areNotificationsEnabled decides whether
     * centerDialog appears, and its context and activity fields supply the POST_NOTIFICATIONS
     * permission request.
     */
    public LocationPermissionHelper notificationHelper;
    /**
     * Centred prompt about notifications. It is the only dialog that onCreate itself may show.
     */
    public AlertDialog centerDialog;

    /**
     * super.onCreate must run first so AppCompat sets up the activity before any layout or dialog
     * work. Building the binding is all-or-nothing: the body either reaches the return with every
     * view found, or leaves the nested ifs and reaches the throw.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parent with attachToRoot false gives a detached root. It becomes the content view
        // only after every child lookup has succeeded.
        View inflate = getLayoutInflater().inflate(R.layout.activity_email_login, null, false);
        // missingId is always set to the id that is about to be looked up. When a lookup returns
        // null, the nesting unwinds without changing it, so the throw reports exactly that id.
        int missingId = R.id.btn_login;
        // ViewBindings.findChildViewById searches the root's descendants and returns null when no
        // view has the id. Each null result skips the rest of the chain.
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_login);
        if (button != null) {
            missingId = R.id.cb_remember;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.cb_remember);
            if (checkBox != null) {
                missingId = R.id.et_account;
                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_account);
                if (editText != null) {
                    missingId = R.id.et_password;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_password);
                    if (editText2 != null) {
                        // The bare numeric ids that follow are looked up and cast to Guideline.
                        // They are only tested for presence and are never passed to the binding.
                        missingId = 2131296648;
                        // If one of these ids matched a view of another class, the cast would
                        // throw ClassCastException instead of reaching the missing-view message.
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, 2131296648);
                        if (guideline != null) {
                            missingId = 2131296649;
                            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296649);
                            if (guideline2 != null) {
                                missingId = 2131296650;
                                Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296650);
                                if (guideline3 != null) {
                                    missingId = 2131296651;
                                    Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296651);
                                    if (guideline4 != null) {
                                        missingId = 2131296652;
                                        Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296652);
                                        if (guideline5 != null) {
                                            missingId = 2131296653;
                                            Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296653);
                                            if (guideline6 != null) {
                                                missingId = 2131296654;
                                                Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296654);
                                                if (guideline7 != null) {
                                                    missingId = 2131296655;
                                                    Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296655);
                                                    if (guideline8 != null) {
                                                        missingId = 2131296656;
                                                        Guideline guideline9 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296656);
                                                        if (guideline9 != null) {
                                                            missingId = 2131296657;
                                                            Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296657);
                                                            if (guideline10 != null) {
                                                                missingId = 2131296658;
                                                                Guideline guideline11 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296658);
                                                                if (guideline11 != null) {
                                                                    missingId = 2131296659;
                                                                    Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296659);
                                                                    if (guideline12 != null) {
                                                                        missingId = 2131296660;
                                                                        Guideline guideline13 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296660);
                                                                        if (guideline13 != null) {
                                                                            missingId = 2131296661;
                                                                            Guideline guideline14 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296661);
                                                                            if (guideline14 != null) {
                                                                                // Lookup order only affects the error message. The
                                                                                // first absent id in this sequence is the one
                                                                                // reported, even when later ids are missing too.
                                                                                missingId = 2131296809;
                                                                                Guideline guideline15 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296809);
                                                                                if (guideline15 != null) {
                                                                                    missingId = 2131296810;
                                                                                    Guideline guideline16 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296810);
                                                                                    if (guideline16 != null) {
                                                                                        missingId = R.id.ib_account_delete;
                                                                                        // The three image buttons (account delete, password
                                                                                        // clear, password display) must exist, but like the
                                                                                        // guidelines they are left out of the binding.
                                                                                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.ib_account_delete);
                                                                                        if (imageButton != null) {
                                                                                            missingId = R.id.ib_password_clear;
                                                                                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.ib_password_clear);
                                                                                            if (imageButton2 != null) {
                                                                                                missingId = R.id.ib_password_display;
                                                                                                ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.ib_password_display);
                                                                                                if (imageButton3 != null) {
                                                                                                    missingId = R.id.masterForm;
                                                                                                    // masterForm is passed to the binding and later
                                                                                                    // receives click code 0.
                                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.masterForm);
                                                                                                    if (constraintLayout != null) {
                                                                                                        missingId = 2131297227;
                                                                                                        // Found by bare numeric id. Unlike the guidelines,
                                                                                                        // this view is kept and passed to the binding as the
                                                                                                        // seventh argument.
                                                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297227);
                                                                                                        if (textView != null) {
                                                                                                            missingId = R.id.tv_register;
                                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_register);
                                                                                                            if (textView2 != null) {
                                                                                                                missingId = R.id.tv_reset_password;
                                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_reset_password);
                                                                                                                if (textView3 != null) {
                                                                                                                    missingId = R.id.tv_subtem;
                                                                                                                    // tv_subtem is required, but it is left out of the
                                                                                                                    // binding arguments.
                                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_subtem);
                                                                                                                    if (textView4 != null) {
                                                                                                                        missingId = R.id.tv_termsOfUse;
                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_termsOfUse);
                                                                                                                        if (textView5 != null) {
                                                                                                                            // The binding gets the root plus nine children in
                                                                                                                            // this order: login button, remember checkbox,
                                                                                                                            // account and password fields, masterForm, the
                                                                                                                            // TextView found by numeric id, then the register,
                                                                                                                            // reset-password and terms-of-use texts. Casting the
                                                                                                                            // root assumes the layout's top element is a
                                                                                                                            // ConstraintLayout.
                                                                                                                            this.binding = new EmailLoginBinding((ConstraintLayout) inflate, button, checkBox, editText, editText2, constraintLayout, textView, textView2, textView3, textView5);
                                                                                                                            // The content view is set only once the binding
                                                                                                                            // exists, so a missing view ends creation before
                                                                                                                            // anything is displayed.
                                                                                                                            setContentView((ConstraintLayout) inflate);
                                                                                                                            // Each of the three dialogs gets its own builder
                                                                                                                            // with the roundedCornersDialog style. No builder is
                                                                                                                            // reused.
                                                                                                                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.roundedCornersDialog);
                                                                                                                            View inflate2 = getLayoutInflater().inflate(R.layout.dialog_policy, null);
                                                                                                                            materialAlertDialogBuilder.setView(inflate2);
                                                                                                                            // create() builds the dialog without showing it,
                                                                                                                            // which makes its window available for the gravity
                                                                                                                            // call below.
                                                                                                                            this.sheetDialog = materialAlertDialogBuilder.create();
                                                                                                                            TextView textView6 = (TextView) inflate2.findViewById(R.id.tv_confirm);
                                                                                                                            // BOTTOM gravity places this dialog at the lower
                                                                                                                            // screen edge. Unlike the other two dialogs,
                                                                                                                            // setCanceledOnTouchOutside is not called on it, so
                                                                                                                            // outside taps follow the dialog's default.
                                                                                                                            this.sheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                                                                                                                            // Code 2 marks the policy confirm tap. The codes
                                                                                                                            // given to EmailLoginClickListener in this method
                                                                                                                            // are all distinct and cover 0 through 10.
                                                                                                                            int policyConfirmAction = 2;
                                                                                                                            textView6.setOnClickListener(new EmailLoginClickListener(this, policyConfirmAction));
                                                                                                                            MaterialAlertDialogBuilder materialAlertDialogBuilder2 = new MaterialAlertDialogBuilder(this, R.style.roundedCornersDialog);
                                                                                                                            // dialog_admin_delete is used as a generic
                                                                                                                            // confirmation layout. Its title, description and
                                                                                                                            // both button texts are replaced below, so none of
                                                                                                                            // the layout's own strings remain visible.
                                                                                                                            View inflate3 = getLayoutInflater().inflate(R.layout.dialog_admin_delete, null);
                                                                                                                            materialAlertDialogBuilder2.setView(inflate3);
                                                                                                                            this.confirmDialog = materialAlertDialogBuilder2.create();
                                                                                                                            TextView textView7 = (TextView) inflate3.findViewById(R.id.tv_confirm);
                                                                                                                            TextView textView8 = (TextView) inflate3.findViewById(R.id.tv_cancel);
                                                                                                                            TextView textView9 = (TextView) inflate3.findViewById(R.id.tv_description_dialog);
                                                                                                                            ((TextView) inflate3.findViewById(R.id.tv_title)).setText(getText(R.string.warning));
                                                                                                                            textView9.setText(getText(R.string.msg_desc_discard_data));
                                                                                                                            textView7.setText(getText(R.string.delete));
                                                                                                                            textView8.setText(getText(R.string.dialog_btn_cancle));
                                                                                                                            this.confirmDialog.getWindow().setGravity(Gravity.BOTTOM);
                                                                                                                            // A tap outside no longer dismisses this dialog. The
                                                                                                                            // back key still can, because cancelable is left at
                                                                                                                            // its default.
                                                                                                                            this.confirmDialog.setCanceledOnTouchOutside(false);
                                                                                                                            // Code 10 is the delete confirm and code 1 is
                                                                                                                            // cancel. Both go to the same listener class as the
                                                                                                                            // screen's other controls.
                                                                                                                            int deleteConfirmAction = 10;
                                                                                                                            textView7.setOnClickListener(new EmailLoginClickListener(this, deleteConfirmAction));
                                                                                                                            textView8.setOnClickListener(new EmailLoginClickListener(this, 1));
                                                                                                                            MaterialAlertDialogBuilder materialAlertDialogBuilder3 = new MaterialAlertDialogBuilder(this, R.style.roundedCornersDialog);
                                                                                                                            // The notification prompt reuses
                                                                                                                            // dialog_notification_permission. Its four texts are
                                                                                                                            // replaced with the allow-location title, the
                                                                                                                            // allow-notifications description, a settings button
                                                                                                                            // and a no button.
                                                                                                                            View inflate4 = getLayoutInflater().inflate(R.layout.dialog_notification_permission, null);
                                                                                                                            materialAlertDialogBuilder3.setView(inflate4);
                                                                                                                            this.centerDialog = materialAlertDialogBuilder3.create();
                                                                                                                            // CENTER gravity sets this prompt apart from the two
                                                                                                                            // bottom dialogs, and outside taps are ignored as
                                                                                                                            // with the confirmation dialog.
                                                                                                                            this.centerDialog.getWindow().setGravity(Gravity.CENTER);
                                                                                                                            this.centerDialog.setCanceledOnTouchOutside(false);
                                                                                                                            TextView textView10 = (TextView) inflate4.findViewById(R.id.tv_title);
                                                                                                                            TextView textView11 = (TextView) inflate4.findViewById(R.id.tv_description_dialog);
                                                                                                                            TextView textView12 = (TextView) inflate4.findViewById(R.id.tv_confirm);
                                                                                                                            TextView textView13 = (TextView) inflate4.findViewById(R.id.tv_cancel);
                                                                                                                            textView10.setText(getText(R.string.warning_allow_location));
                                                                                                                            textView11.setText(getText(R.string.msg_desc_allow_notifications));
                                                                                                                            textView12.setText(getText(R.string.setting));
                                                                                                                            textView13.setText(getText(R.string.dialog_btn_no));
                                                                                                                            // Codes 8 and 9 belong to the prompt's settings and
                                                                                                                            // no buttons.
                                                                                                                            textView12.setOnClickListener(new EmailLoginClickListener(this, 8));
                                                                                                                            textView13.setOnClickListener(new EmailLoginClickListener(this, 9));
                                                                                                                            // AppConfig's logOut runs on every creation of this
                                                                                                                            // screen, before the notification checks and before
                                                                                                                            // any listener is attached.
                                                                                                                            AppConfig.getInstance().logOut();
                                                                                                                            // Ask the user to allow notifications when they are turned off
                                                                                                                            this.notificationHelper = new LocationPermissionHelper(this);
                                                                                                                            // The prompt is shown whenever the helper reports
                                                                                                                            // notifications off, whatever the API level.
                                                                                                                            if (!this.notificationHelper.areNotificationsEnabled()) {
                                                                                                                                this.centerDialog.show();
                                                                                                                            }
                                                                                                                            // POST_NOTIFICATIONS is a runtime permission only
                                                                                                                            // from API 33 onward, so older versions skip the
                                                                                                                            // request. On 33 and later, both the prompt above
                                                                                                                            // and the system request can appear during the same
                                                                                                                            // creation.
                                                                                                                            if (Build.VERSION.SDK_INT >= 33) {
                                                                                                                                LocationPermissionHelper locationPermissionHelper2 = this.notificationHelper;
                                                                                                                                // checkSelfPermission returns 0 (PERMISSION_GRANTED)
                                                                                                                                // when the permission is held, so any other value
                                                                                                                                // leads to a request. The helper was built from this
                                                                                                                                // activity and supplies the context and activity
                                                                                                                                // arguments.
                                                                                                                                if (ActivityCompat.checkSelfPermission((Context) locationPermissionHelper2.context, "android.permission.POST_NOTIFICATIONS") != 0) {
                                                                                                                                    // Request code 5 identifies this request when the
                                                                                                                                    // result is delivered to onRequestPermissionsResult.
                                                                                                                                    ActivityCompat.requestPermissions((Activity) locationPermissionHelper2.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 5);
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // Each screen control gets its own code: 0 for
                                                                                                                            // masterForm, 4 for reset password, 3 for register,
                                                                                                                            // 5 for login, 6 for terms of use and 7 for the
                                                                                                                            // binding's tvConfirm.
                                                                                                                            this.binding.masterForm.setOnClickListener(new EmailLoginClickListener(this, 0));
                                                                                                                            this.binding.tvResetPassword.setOnClickListener(new EmailLoginClickListener(this, 4));
                                                                                                                            // The remember checkbox gets a checked-change
                                                                                                                            // listener with code 0. FindYourPhoneActivity passes
                                                                                                                            // 1 to the same listener class.
                                                                                                                            this.binding.cbRemember.setOnCheckedChangeListener(new ActivityCheckedListener(this, 0));
                                                                                                                            this.binding.tvRegister.setOnClickListener(new EmailLoginClickListener(this, 3));
                                                                                                                            this.binding.btnLogin.setOnClickListener(new EmailLoginClickListener(this, 5));
                                                                                                                            this.binding.tvTermsOfUse.setOnClickListener(new EmailLoginClickListener(this, 6));
                                                                                                                            this.binding.tvConfirm.setOnClickListener(new EmailLoginClickListener(this, 7));
                                                                                                                            // The successful path ends here. Leaving any of the
                                                                                                                            // nested ifs early leads to the throw instead.
                                                                                                                            return;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns missingId into its
        // package:type/name form, so a missing et_password is reported by name rather than by
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
