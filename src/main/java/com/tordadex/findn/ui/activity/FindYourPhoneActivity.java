/*
 * Shows one device's setting screen, which has a single switch whose starting state comes from
 * that device's isFindYourPhone value. The device is taken from AppConfig's device map, keyed by
 * the "address" string extra of the launching intent. onCreate first checks that every required
 * view of activity_find_your_phone exists, builds FindYourPhoneBinding and sets the content view.
 * It then prepares a centred guide dialog from dialog_notification_permission and a bottom
 * discard-data confirmation from dialog_admin_delete. Clicks go to FindYourPhoneClickListener with
 * codes 0 to 4, and switch changes go to ActivityCheckedListener with code 1.
 */
package com.tordadex.findn.ui.activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tordadex.findn.databinding.FindYourPhoneBinding;

import app.listener.ActivityCheckedListener;
import app.listener.FindYourPhoneClickListener;

/**
 * Each field except the constant is public and assigned only in onCreate.
 */
public class FindYourPhoneActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    public FindYourPhoneBinding binding;
    /**
     * Centred guide dialog with ok and detail buttons. It is built in onCreate and not shown
     * there.
     */
    public AlertDialog centerDialog;
    /**
     * Device record found through the intent's "address" extra. The switch's starting state is
     * read from it.
     */
    public SpotDevice spotDevice;
    /**
     * Bottom discard-data confirmation. It is built in onCreate and not shown there.
     */
    public AlertDialog sheetDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_find_your_phone, null, false);
        // missingId names the view under test. For example, if 2131296665 is absent, lookups stop
        // there and the throw reports that id's resource name.
        int missingId = 2131296662;
        // These nine numeric ids are cast to Guideline and only tested for presence. None is
        // passed to the binding.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, 2131296662);
        if (guideline != null) {
            missingId = 2131296663;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296663);
            if (guideline2 != null) {
                missingId = 2131296664;
                Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296664);
                if (guideline3 != null) {
                    missingId = 2131296665;
                    Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296665);
                    if (guideline4 != null) {
                        missingId = 2131296666;
                        Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296666);
                        if (guideline5 != null) {
                            missingId = 2131296667;
                            Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296667);
                            if (guideline6 != null) {
                                missingId = 2131296668;
                                Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296668);
                                if (guideline7 != null) {
                                    missingId = 2131296669;
                                    Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296669);
                                    if (guideline8 != null) {
                                        missingId = 2131296670;
                                        Guideline guideline9 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296670);
                                        if (guideline9 != null) {
                                            missingId = R.id.masterForm;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.masterForm);
                                            if (constraintLayout != null) {
                                                missingId = R.id.switch_find_your_phone;
                                                // The switch and masterForm are the only children
                                                // handed to the binding.
                                                SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(inflate, R.id.switch_find_your_phone);
                                                if (switchCompat != null) {
                                                    missingId = R.id.tv_description;
                                                    // tv_description, tv_find_your_phone_title and
                                                    // tv_title must exist, but their results are not
                                                    // kept.
                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_description)) != null) {
                                                        missingId = R.id.tv_find_your_phone_title;
                                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_find_your_phone_title)) != null) {
                                                            missingId = R.id.tv_title;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title)) != null) {
                                                                // The binding arguments are, in order, the root,
                                                                // masterForm and the switch. The root cast assumes a
                                                                // ConstraintLayout at the top of the layout.
                                                                this.binding = new FindYourPhoneBinding((ConstraintLayout) inflate, constraintLayout, switchCompat);
                                                                setContentView((ConstraintLayout) inflate);
                                                                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.roundedCornersDialog);
                                                                // The guide dialog reuses the
                                                                // notification-permission layout with all its texts
                                                                // replaced: a guide_info title, a msg_guide_fifth
                                                                // description, and ok and detail buttons.
                                                                View inflate2 = getLayoutInflater().inflate(R.layout.dialog_notification_permission, null);
                                                                materialAlertDialogBuilder.setView(inflate2);
                                                                this.centerDialog = materialAlertDialogBuilder.create();
                                                                this.centerDialog.getWindow().setGravity(Gravity.CENTER);
                                                                // Centred, and it ignores outside taps, so it closes
                                                                // through its buttons or the back key.
                                                                this.centerDialog.setCanceledOnTouchOutside(false);
                                                                TextView textView = (TextView) inflate2.findViewById(R.id.tv_title);
                                                                TextView textView2 = (TextView) inflate2.findViewById(R.id.tv_description_dialog);
                                                                TextView textView3 = (TextView) inflate2.findViewById(R.id.tv_confirm);
                                                                TextView textView4 = (TextView) inflate2.findViewById(R.id.tv_cancel);
                                                                textView.setText(getText(R.string.guide_info));
                                                                textView2.setText(getText(R.string.msg_guide_fifth));
                                                                textView3.setText(getText(R.string.ok));
                                                                textView4.setText(getText(R.string.dialog_btn_detail));
                                                                // Codes 3 and 4 go to the guide dialog's ok and
                                                                // detail buttons.
                                                                textView3.setOnClickListener(new FindYourPhoneClickListener(this, 3));
                                                                textView4.setOnClickListener(new FindYourPhoneClickListener(this, 4));
                                                                MaterialAlertDialogBuilder materialAlertDialogBuilder2 = new MaterialAlertDialogBuilder(this, R.style.roundedCornersDialog);
                                                                // Same shared confirmation layout and texts as on
                                                                // the login and feedback screens, with bottom
                                                                // gravity and outside taps ignored.
                                                                View inflate3 = getLayoutInflater().inflate(R.layout.dialog_admin_delete, null);
                                                                materialAlertDialogBuilder2.setView(inflate3);
                                                                this.sheetDialog = materialAlertDialogBuilder2.create();
                                                                TextView textView5 = (TextView) inflate3.findViewById(R.id.tv_confirm);
                                                                TextView textView6 = (TextView) inflate3.findViewById(R.id.tv_cancel);
                                                                TextView textView7 = (TextView) inflate3.findViewById(R.id.tv_description_dialog);
                                                                ((TextView) inflate3.findViewById(R.id.tv_title)).setText(getText(R.string.warning));
                                                                textView7.setText(getText(R.string.msg_desc_discard_data));
                                                                textView5.setText(getText(R.string.delete));
                                                                textView6.setText(getText(R.string.dialog_btn_cancle));
                                                                this.sheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                                                                this.sheetDialog.setCanceledOnTouchOutside(false);
                                                                // Codes 1 and 2 go to the confirmation's delete and
                                                                // cancel buttons. Code 0 goes to masterForm below.
                                                                textView5.setOnClickListener(new FindYourPhoneClickListener(this, 1));
                                                                int deleteCancelAction = 2;
                                                                textView6.setOnClickListener(new FindYourPhoneClickListener(this, deleteCancelAction));
                                                                // The shared device map is read with the "address"
                                                                // extra as the key, and the value is cast to
                                                                // SpotDevice.
                                                                SpotDevice spotDevice = (SpotDevice) AppConfig.getInstance().getDeviceMap().get(getIntent().getStringExtra("address"));
                                                                this.spotDevice = spotDevice;
                                                                this.binding.masterForm.setOnClickListener(new FindYourPhoneClickListener(this, 0));
                                                                // The stored state is applied before the checked
                                                                // listener is attached, so this setChecked call does
                                                                // not reach ActivityCheckedListener. With the two
                                                                // lines swapped, opening the screen would fire the
                                                                // listener whenever the stored value differs from
                                                                // the switch's layout default.
                                                                this.binding.switchFindYourPhone.setChecked(this.spotDevice.isFindYourPhone());
                                                                // Code 1 tells the shared checked listener class
                                                                // that the change comes from this screen's switch.
                                                                // The login screen uses 0.
                                                                this.binding.switchFindYourPhone.setOnCheckedChangeListener(new ActivityCheckedListener(this, 1));
                                                                // The successful path ends here. Any null lookup
                                                                // instead falls through to the throw.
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
        // Reached only when some lookup returned null. The message carries the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
