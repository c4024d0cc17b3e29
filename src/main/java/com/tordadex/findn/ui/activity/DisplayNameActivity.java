/*
 * Builds a screen for editing the user's display name: one text input prefilled with the current
 * name, a save button, a title bar and a bottom dialog. onCreate checks the layout for its
 * required views and fills the binding. It then builds the dialog and gives each clickable view a
 * DisplayNameClickListener holding this activity and an integer code.
 */
package com.tordadex.findn.ui.activity;


import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tordadex.findn.databinding.DisplayNameBinding;

import app.listener.DisplayNameClickListener;

public class DisplayNameActivity extends AppCompatActivity {
    /**
     * Is 0, so DEFAULT_VALUE + n is just n.
     */
    public static final int DEFAULT_VALUE = 0;

    public DisplayNameBinding binding;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated unattached, so the views can be checked before it becomes the content view.
        View rootView = getLayoutInflater().inflate(2131492898, null, false);
        // A missing view throws at once instead of leaving a null in the binding.
        Button saveButton = (Button) ViewBindings.findChildViewById(rootView, 2131296375);
        if (saveButton == null) throw missingView(rootView, 2131296375);
        EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, 2131296560);
        if (nameInput == null) throw missingView(rootView, 2131296560);
        // These eight guidelines and the text view checked below are checked for presence only.
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296640) == null) throw missingView(rootView, 2131296640);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296641) == null) throw missingView(rootView, 2131296641);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296642) == null) throw missingView(rootView, 2131296642);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296643) == null) throw missingView(rootView, 2131296643);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296644) == null) throw missingView(rootView, 2131296644);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296645) == null) throw missingView(rootView, 2131296645);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296646) == null) throw missingView(rootView, 2131296646);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296647) == null) throw missingView(rootView, 2131296647);
        ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296876);
        if (titleBar == null) throw missingView(rootView, 2131296876);
        if ((TextView) ViewBindings.findChildViewById(rootView, 2131297281) == null) throw missingView(rootView, 2131297281);
        ConstraintLayout root = (ConstraintLayout) rootView;
        // Positional: root, save button, name input, title bar.
        binding = new DisplayNameBinding(root, saveButton, nameInput, titleBar);
        setContentView(root);

        // Built once here and kept in dialog; onCreate does not show it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131952760);
        View dialogLayout = getLayoutInflater().inflate(2131492953, null);
        builder.setView(dialogLayout);
        dialog = builder.create();

        // Not null-checked, so a dialog layout without one of these ids fails at setText.
        TextView noView = dialogLayout.findViewById(R.id.no);
        TextView yesView = dialogLayout.findViewById(R.id.yes);
        TextView msgView = dialogLayout.findViewById(R.id.msg);
        TextView titleView = dialogLayout.findViewById(R.id.title);

        titleView.setText(getText(2131886413));
        msgView.setText(getText(2131886254));
        noView.setText(getText(2131886247));
        yesView.setText(getText(2131886148));

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);

        // Click codes: title bar 0, save 1, no 2, yes 3, each used only once.
        noView.setOnClickListener(new DisplayNameClickListener(this, DEFAULT_VALUE + 2));
        yesView.setOnClickListener(new DisplayNameClickListener(this, DEFAULT_VALUE + 3));

        // Reads the name from AppConfig's current user, which must be set, or getName throws a
        // NullPointerException. The text is filled in before any listener is attached.
        binding.nameInput.setText(AppConfig.getInstance().getUser().getName());
        binding.titleBar.setOnClickListener(new DisplayNameClickListener(this, DEFAULT_VALUE));
        binding.saveButton.setOnClickListener(new DisplayNameClickListener(this, DEFAULT_VALUE + 1));
    }

    // Builds the error raised when a required view is missing from the inflated layout
    private static NullPointerException missingView(View rootView, int id) {
        // If the id has no resource name, getResourceName throws Resources.NotFoundException and
        // that error is raised instead.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
