/*
 * Builds a screen with email, password and password-confirmation inputs, a checkbox and login and
 * email text buttons. onCreate verifies every required view, copies the kept ones into a
 * NewAccountBinding and creates two bottom-anchored dialogs: one with a single button and one with
 * confirm and cancel. All clicks go to NewAccountClickListener with codes 0 to 6, and the checkbox
 * goes to ActivityCheckedListener; each listener is given this activity. Neither dialog is shown
 * in onCreate. onDestroy hides ApiClient's loading indicator and dismisses the dialog tracked in
 * ActiveDialogs.
 */
package com.tordadex.findn.ui.activity;

import com.tordadex.findn.databinding.NewAccountBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import api.ApiClient;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import dialog.ActiveDialogs;

import app.listener.ActivityCheckedListener;
import app.listener.NewAccountClickListener;

public class NewAccountActivity extends AppCompatActivity {
    /**
     * Null until every view check in onCreate passes.
     */
    public NewAccountBinding binding;
    /**
     * The one-button dialog; its button is wired with code 4.
     */
    public AlertDialog dialog;
    /**
     * The confirm/cancel dialog; its buttons are wired with codes 5 and 6, and touching outside it
     * does not close it.
     */
    public AlertDialog confirmDialog;

    /**
     * Both constants are 0.
     */
    public static final int NONE = 0;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; this view's resources give the name of a missing ID in the
        // exception at the end.
        View view = getLayoutInflater().inflate(2131492910, null, false);
        // every required view has to be present, otherwise the exception below names the missing one
        int id = 2131296370;
        // As in NamingActivity, id is updated before each lookup, so a break leaves it naming the
        // view not found, while a complete pass returns before the throw.
        missingId:
        {
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }
            id = 2131296409;
            CheckBox checkButton = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (checkButton == null) {
                break missingId;
            }
            id = 2131296559;
            EditText emailInput = (EditText) ViewBindings.findChildViewById(view, id);
            if (emailInput == null) {
                break missingId;
            }
            id = 2131296562;
            EditText passwordInput = (EditText) ViewBindings.findChildViewById(view, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = 2131296564;
            EditText passwordConfirmInput = (EditText) ViewBindings.findChildViewById(view, id);
            if (passwordConfirmInput == null) {
                break missingId;
            }
            // The sixteen guidelines checked from here on are tested for presence only and never
            // kept.
            id = 2131296709;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296710;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296711;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296712;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296713;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296714;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296715;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296716;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296717;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296718;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296719;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296720;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296721;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296722;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296809;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296810;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            // This ID is the same one NamingActivity uses for backLayout, so both layouts share that
            // view ID.
            id = 2131296876;
            ConstraintLayout buttonBack = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = 2131297227;
            // Looked up as TextView, so login and email are clickable text views rather than
            // Button widgets.
            TextView loginButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (loginButton == null) {
                break missingId;
            }
            id = 2131297268;
            TextView emailButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (emailButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException rather
            // than the missing-view message.
            ConstraintLayout root = (ConstraintLayout) view;
            // Unlike NamingBinding, this binding starts empty and is filled field by field; the
            // root is passed to setContentView directly and is not stored in it here.
            NewAccountBinding newBinding = new NewAccountBinding();
            newBinding.buttonConfirm = button;
            newBinding.checkButton = checkButton;
            newBinding.emailInput = emailInput;
            newBinding.passwordInput = passwordInput;
            newBinding.passwordConfirmInput = passwordConfirmInput;
            newBinding.buttonBack = buttonBack;
            newBinding.loginButton = loginButton;
            newBinding.emailButton = emailButton;
            binding = newBinding;
            setContentView(root);

            // a default Gson instance is built here and not kept
            new Gson();

            // Uses the same theme resource as the dialog builder in NamingActivity.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 2131952760);
            View dialogView = getLayoutInflater().inflate(2131492949, null);
            builder.setView(dialogView);
            dialog = builder.create();

            // Both lookups search the dialog's own layout; only the description text is replaced,
            // so the button keeps its layout text.
            TextView openButton = dialogView.findViewById(2131297228);
            TextView descriptionText = dialogView.findViewById(2131297236);
            descriptionText.setText(getText(2131886225));

            // set the Popup window to location.
            Window dialogWindow = dialog.getWindow();
            // getWindow can return null, so the gravity is set only when a window exists.
            if (null != dialogWindow)
                dialogWindow.setGravity(Gravity.BOTTOM);

            openButton.setOnClickListener(new NewAccountClickListener(this, 4));

            MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(this, 2131952760);
            // This is the same dialog layout, title, confirm text and cancel text as
            // NamingActivity's confirm dialog; only the description string differs.
            View dialogView2 = getLayoutInflater().inflate(2131492953, null);
            builder2.setView(dialogView2);
            confirmDialog = builder2.create();

            TextView confirmButton = dialogView2.findViewById(2131297228);
            TextView cancelButton = dialogView2.findViewById(2131297229);
            TextView descriptionText2 = dialogView2.findViewById(2131297236);
            TextView titleText = dialogView2.findViewById(2131297281);
            titleText.setText(getText(2131886413));
            descriptionText2.setText(getText(2131886254));
            confirmButton.setText(getText(2131886247));
            cancelButton.setText(getText(2131886148));

            // set the Popup window to location.
            confirmDialog.getWindow().setGravity(Gravity.BOTTOM);

            // make the dialog impossible to close by touching outside of it
            confirmDialog.setCanceledOnTouchOutside(false);

            // Codes 5 and 6 let NewAccountClickListener tell this dialog's confirm and cancel
            // apart from the other dialog's button, code 4.
            confirmButton.setOnClickListener(new NewAccountClickListener(this, 5));
            cancelButton.setOnClickListener(new NewAccountClickListener(this, 6));

            // The remaining codes cover the screen's own controls: 0 for the back header, 1 for
            // the email text, 2 for the login text and 3 for the main button. The checkbox uses
            // ActivityCheckedListener with code 2.
            binding.buttonBack.setOnClickListener(new NewAccountClickListener(this, 0));

            binding.checkButton.setOnCheckedChangeListener(new ActivityCheckedListener(this, 2));
            binding.emailButton.setOnClickListener(new NewAccountClickListener(this, 1));
            binding.loginButton.setOnClickListener(new NewAccountClickListener(this, 2));
            binding.buttonConfirm.setOnClickListener(new NewAccountClickListener(this, 3));
            return;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // The loading indicator is hidden first so it does not stay up after this screen is gone.
        ApiClient.hideLoading();
        // A dialog still showing when its activity is destroyed leaks its window, so the tracked
        // dialog is dismissed before super.onDestroy. Nothing happens when no dialog is tracked or
        // the tracked one is already hidden.
        Dialog shownDialog = ActiveDialogs.current;
        if (shownDialog != null && shownDialog.isShowing()) {
            ActiveDialogs.current.dismiss();
        }
        super.onDestroy();
    }
}
