/*
 * Lets the user rename one tracked device. onCreate checks that each required child view exists,
 * builds a NameBinding and fills the name field from the SpotDevice picked by the intent's
 * "address" extra. It wires the container and the save button to NameDeviceClickListener with
 * codes 0 and 1. It also builds a bottom-anchored two-button dialog whose buttons use codes 2 and
 * 3; the dialog is stored in nameDialog but not shown by this code. A missing required view ends
 * onCreate with a NullPointerException that names the view.
 */
package com.tordadex.findn.ui.activity;


import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;

import com.tordadex.findn.databinding.NameBinding;

import app.listener.NameDeviceClickListener;

public class NameActivity extends AppCompatActivity {

    /**
     * Base code for NameDeviceClickListener: the container gets 0, save gets 1, and the two dialog
     * buttons get 2 and 3.
     */
    public static final int DEFAULT_CODE = 0;

    public NameBinding binding;
    /**
     * Built once in onCreate and kept in this field instead of being rebuilt.
     */
    public AlertDialog nameDialog;
    /**
     * Comes from the shared device map, and onCreate reads its name straight away, so the
     * "address" extra must match a stored device.
     */
    public SpotDevice device;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131492908, null, false);
        // Each required child view is looked up in turn; missingId names the one that was not found.
        int missingId = 2131296375;
        // The save button and the name input are kept for the binding; the lookups that follow, up
        // to the container, only check that a view exists.
        Button saveButton = ViewBindings.findChildViewById(rootView, 2131296375);
        if (saveButton != null) {
            missingId = 2131296560;
            EditText nameInput = ViewBindings.findChildViewById(rootView, 2131296560);
            if (nameInput != null) {
                missingId = 2131296698;
                if (ViewBindings.findChildViewById(rootView, 2131296698) != null) {
                    missingId = 2131296699;
                    if (ViewBindings.findChildViewById(rootView, 2131296699) != null) {
                        missingId = 2131296700;
                        if (ViewBindings.findChildViewById(rootView, 2131296700) != null) {
                            missingId = 2131296701;
                            if (ViewBindings.findChildViewById(rootView, 2131296701) != null) {
                                missingId = 2131296702;
                                if (ViewBindings.findChildViewById(rootView, 2131296702) != null) {
                                    missingId = 2131296704;
                                    if (ViewBindings.findChildViewById(rootView, 2131296704) != null) {
                                        missingId = 2131296705;
                                        if (ViewBindings.findChildViewById(rootView, 2131296705) != null) {
                                            missingId = 2131296706;
                                            if (ViewBindings.findChildViewById(rootView, 2131296706) != null) {
                                                missingId = 2131296707;
                                                if (ViewBindings.findChildViewById(rootView, 2131296707) != null) {
                                                    missingId = 2131296708;
                                                    if (ViewBindings.findChildViewById(rootView, 2131296708) != null) {
                                                        missingId = 2131296876;
                                                        ConstraintLayout container = ViewBindings.findChildViewById(rootView, 2131296876);
                                                        if (container != null) {
                                                            missingId = 2131297281;
                                                            if (ViewBindings.findChildViewById(rootView, 2131297281) != null) {
                                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                                // Arguments go in the order root, save button, name
                                                                // input, container, matching the fields used below.
                                                                binding = new NameBinding(root, saveButton, nameInput, container);
                                                                setContentView(root);

                                                                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundCornersDialog);
                                                                // Inflated without a parent because the dialog
                                                                // provides its own window for the sheet.
                                                                View view = getLayoutInflater().inflate(R.layout.sheet_two_buttons, null);
                                                                builder.setView(view);
                                                                nameDialog = builder.create();

                                                                // The sheet's title, cancel text and two buttons are
                                                                // found by ID in that sheet layout and get their
                                                                // texts from string resources just below.
                                                                TextView button1 = view.findViewById(2131297228);
                                                                TextView button2 = view.findViewById(2131297229);
                                                                TextView cancel = view.findViewById(2131297236);

                                                                ((TextView) view.findViewById(2131297281)).setText(getText(2131886413));
                                                                cancel.setText(getText(2131886254));
                                                                button1.setText(getText(2131886247));
                                                                button2.setText(getText(2131886148));

                                                                // The window exists once create() has built the
                                                                // dialog, so this call must stay after
                                                                // builder.create().
                                                                nameDialog.getWindow().setGravity(Gravity.BOTTOM);
                                                                // Taps outside the dialog do not dismiss it.
                                                                nameDialog.setCanceledOnTouchOutside(false);

                                                                button1.setOnClickListener(new NameDeviceClickListener(this, NameActivity.DEFAULT_CODE + 2));
                                                                button2.setOnClickListener(new NameDeviceClickListener(this, NameActivity.DEFAULT_CODE + 3));

                                                                device = AppConfig.getInstance().getDeviceMap().get(getIntent().getStringExtra("address"));
                                                                // Prefills the input with the device's current name.
                                                                binding.nameInput.setText(device.getDeviceName());

                                                                binding.container.setOnClickListener(new NameDeviceClickListener(this, NameActivity.DEFAULT_CODE));
                                                                binding.saveButton.setOnClickListener(new NameDeviceClickListener(this, NameActivity.DEFAULT_CODE + 1));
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
        // missingId holds the ID whose lookup failed, so the exception names exactly the view that
        // is absent.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
