/*
 * Builds a screen with three password fields, each with a show/hide check box, plus a save button,
 * a link text and a bottom dialog. onCreate checks that every required view exists and fills the
 * binding. It then builds the dialog and connects each control to ChangePwdClickListener or
 * PasswordVisibilityListener, each given this activity and an integer code. All other behavior
 * lives in those listeners, which reach this screen through its public binding and dialog fields.
 */
package com.tordadex.findn.ui.activity;


import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.tordadex.findn.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tordadex.findn.databinding.ChangePwdBinding;

import app.listener.ChangePwdClickListener;
import app.listener.PasswordVisibilityListener;

public class ChangePwdActivity extends AppCompatActivity {
    /**
     * Is 0, so each DEFAULT_VALUE + n code is simply n; the save button's code is 0 + 2 = 2.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreate and null before it; listeners holding this activity read the inputs and
     * toggles through it.
     */
    public ChangePwdBinding binding;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the required views can be checked before setContentView.
        View rootView = getLayoutInflater().inflate(2131492896, null, false);
        // A null lookup throws straight away, so the binding below never holds a missing view.
        Button saveButton = (Button) ViewBindings.findChildViewById(rootView, 2131296371);
        if (saveButton == null) throw missingView(rootView, 2131296371);
        CheckBox pwdCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296401);
        if (pwdCheck == null) throw missingView(rootView, 2131296401);
        CheckBox newPwdCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296407);
        if (newPwdCheck == null) throw missingView(rootView, 2131296407);
        CheckBox confirmPwdCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296411);
        if (confirmPwdCheck == null) throw missingView(rootView, 2131296411);
        EditText pwdInput = (EditText) ViewBindings.findChildViewById(rootView, 2131296558);
        if (pwdInput == null) throw missingView(rootView, 2131296558);
        EditText newPwdInput = (EditText) ViewBindings.findChildViewById(rootView, 2131296561);
        if (newPwdInput == null) throw missingView(rootView, 2131296561);
        EditText confirmPwdInput = (EditText) ViewBindings.findChildViewById(rootView, 2131296563);
        if (confirmPwdInput == null) throw missingView(rootView, 2131296563);
        // These twenty guidelines, and the text view checked further down, are checked for
        // presence only and are not passed to the binding.
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296625) == null) throw missingView(rootView, 2131296625);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296626) == null) throw missingView(rootView, 2131296626);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296627) == null) throw missingView(rootView, 2131296627);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296628) == null) throw missingView(rootView, 2131296628);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296629) == null) throw missingView(rootView, 2131296629);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296630) == null) throw missingView(rootView, 2131296630);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296631) == null) throw missingView(rootView, 2131296631);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296632) == null) throw missingView(rootView, 2131296632);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296633) == null) throw missingView(rootView, 2131296633);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296634) == null) throw missingView(rootView, 2131296634);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296635) == null) throw missingView(rootView, 2131296635);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296636) == null) throw missingView(rootView, 2131296636);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296637) == null) throw missingView(rootView, 2131296637);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296638) == null) throw missingView(rootView, 2131296638);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296802) == null) throw missingView(rootView, 2131296802);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296803) == null) throw missingView(rootView, 2131296803);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296809) == null) throw missingView(rootView, 2131296809);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296810) == null) throw missingView(rootView, 2131296810);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296811) == null) throw missingView(rootView, 2131296811);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296812) == null) throw missingView(rootView, 2131296812);
        ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296876);
        if (titleBar == null) throw missingView(rootView, 2131296876);
        TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, 2131297243);
        if (infoText == null) throw missingView(rootView, 2131297243);
        TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, 2131297263);
        if (linkText == null) throw missingView(rootView, 2131297263);
        if ((TextView) ViewBindings.findChildViewById(rootView, 2131297281) == null) throw missingView(rootView, 2131297281);
        // The cast requires the layout's top view to be a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // Arguments are positional: the local pwdCheck, newPwdCheck and confirmPwdCheck become
        // binding.pwdToggle, newPwdToggle and confirmPwdToggle, so changing their order would
        // attach each visibility listener to the wrong box.
        binding = new ChangePwdBinding(root, saveButton, pwdCheck, newPwdCheck, confirmPwdCheck, pwdInput,
                newPwdInput, confirmPwdInput, titleBar, infoText, linkText);
        setContentView(root);

        // Built once and stored in dialog; this method does not show it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131952760);
        View dialogLayout = getLayoutInflater().inflate(2131492953, null);
        builder.setView(dialogLayout);
        dialog = builder.create();

        // Not null-checked, so a dialog layout missing one of these ids throws at setText.
        TextView noView = dialogLayout.findViewById(R.id.no);
        TextView yesView = dialogLayout.findViewById(R.id.yes);
        TextView msgView = dialogLayout.findViewById(R.id.msg);
        TextView titleView = dialogLayout.findViewById(R.id.title);

        titleView.setText(getText(2131886413));
        msgView.setText(getText(2131886254));
        noView.setText(getText(2131886247));
        yesView.setText(getText(2131886148));

        // Bottom placement; a touch outside the dialog does not cancel it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);

        // Dialog buttons use click codes 3 (no) and 4 (yes); the title bar, link and save button
        // take 0, 1 and 2, so no code is used twice.
        noView.setOnClickListener(new ChangePwdClickListener(this, DEFAULT_VALUE + 3));
        yesView.setOnClickListener(new ChangePwdClickListener(this, DEFAULT_VALUE + 4));

        binding.titleBar.setOnClickListener(new ChangePwdClickListener(this, DEFAULT_VALUE));
        // Visibility codes 0, 1 and 2 go to the current, new and confirm toggles; they are counted
        // apart from the click codes.
        binding.pwdToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this, DEFAULT_VALUE));
        binding.newPwdToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this, DEFAULT_VALUE + 1));
        binding.confirmPwdToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this, DEFAULT_VALUE + 2));
        binding.linkText.setOnClickListener(new ChangePwdClickListener(this, DEFAULT_VALUE + 1));
        binding.saveButton.setOnClickListener(new ChangePwdClickListener(this, DEFAULT_VALUE + 2));
    }

    // Builds the error raised when a required view is missing from the inflated layout
    private static NullPointerException missingView(View rootView, int id) {
        // The message carries the resource name of the missing id; an id not found in the
        // resources makes getResourceName throw instead.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
