/*
 * Builds the out-of-range alert screen for one tag: it lays out the switch, builds both dialogs up
 * front and then looks up the tag in the shared device map. Every button and the switch report to
 * a listener that holds this activity and a code, and the listeners reach back through the public
 * fields binding, device, confirmDialog and settingsDialog. The switch starts at the tag's stored
 * value before its listener is attached.
 */
package com.tordadex.findn.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.databinding.OutOfRangeAlertBinding;

import app.listener.ActivityCheckedListener;
import app.listener.OutOfRangeAlertClickListener;

/**
 * Out-of-range alert switch of one tag (extra "address" = identifier). Turning it off asks first
 * (confirmDialog); a failed request shows the network sheet (settingsDialog).
 */
public class OutOfRangeAlertActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    public OutOfRangeAlertBinding binding;
    public SpotDevice device;
    public Dialog confirmDialog;
    public Dialog settingsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and then set as the content view. The binding's
        // view fields are filled from the ids found under that root.
        View root = getLayoutInflater().inflate(R.layout.activity_out_of_range_alert, null, false);
        binding = new OutOfRangeAlertBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.alert_switch),
                ViewBindings.findChildViewById(root, R.id.layout_back));
        setContentView(root);

        // Turn-off confirmation: Cancel (3) puts the switch back on, Turn off (4) applies it.
        View confirmView = getLayoutInflater().inflate(R.layout.dialog_notification_permission, null);
        // Built once here and shown later by the listeners, so each tap reuses the same dialog and
        // its wired buttons.
        confirmDialog = new AlertDialog.Builder(this, R.style.roundedCornersDialog).setView(confirmView).create();
        // The window exists once create() has run, so its gravity can be set before the dialog is
        // ever shown.
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        // Only a tap outside is blocked, so the choice normally goes through the Cancel or Turn
        // off listener.
        confirmDialog.setCanceledOnTouchOutside(false);
        ((TextView) confirmView.findViewById(R.id.tv_title)).setText(R.string.title_out_of_range);
        // The dialog shows only the title, with no description line.
        confirmView.findViewById(R.id.tv_description_dialog).setVisibility(View.GONE);
        TextView cancel = confirmView.findViewById(R.id.tv_cancel);
        TextView turnOff = confirmView.findViewById(R.id.tv_confirm);
        cancel.setText(R.string.dialog_btn_cancle);
        turnOff.setText(R.string.dialog_btn_detail);
        cancel.setOnClickListener(new OutOfRangeAlertClickListener(this, 3));
        turnOff.setOnClickListener(new OutOfRangeAlertClickListener(this, 4));

        // Network error sheet: Settings (1) opens the wireless settings, Cancel (2) closes it.
        View sheetView = getLayoutInflater().inflate(R.layout.sheet_two_buttons, null);
        settingsDialog = new AlertDialog.Builder(this, R.style.roundedCornersDialog).setView(sheetView).create();
        // Bottom gravity makes this dialog sit as a sheet at the foot of the screen, unlike the
        // centred confirmation.
        settingsDialog.getWindow().setGravity(Gravity.BOTTOM);
        settingsDialog.setCanceledOnTouchOutside(false);
        ((TextView) sheetView.findViewById(R.id.title)).setText(R.string.title_network_error);
        ((TextView) sheetView.findViewById(R.id.msg)).setText(R.string.msg_network_error);
        TextView settings = sheetView.findViewById(R.id.no);
        TextView close = sheetView.findViewById(R.id.yes);
        settings.setText(R.string.btn_network_settings);
        close.setText(R.string.btn_cancel);
        settings.setOnClickListener(new OutOfRangeAlertClickListener(this, 1));
        close.setOnClickListener(new OutOfRangeAlertClickListener(this, 2));

        // The map is keyed by the tag identifier passed in the "address" extra. An identifier that
        // is not in the map gives null.
        device = AppConfig.getInstance().getDeviceMap().get(getIntent().getStringExtra("address"));
        // The screen closes before the back form or the switch gets a listener, so those listeners
        // only ever run with device set.
        if (device == null) {
            finish();
            return;
        }
        binding.masterForm.setOnClickListener(new OutOfRangeAlertClickListener(this, 0));
        // The stored state is set before the listener, so it sends nothing.
        binding.alertSwitch.setChecked(device.isOutOfRangeAlerts());
        // Added only after the switch holds the stored state, so later calls to the listener come
        // from user toggles.
        binding.alertSwitch.setOnCheckedChangeListener(new ActivityCheckedListener(this, 3));
    }
}
