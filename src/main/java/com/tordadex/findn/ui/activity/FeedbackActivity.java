/*
 * Builds the feedback screen by checking that every required view of activity_feed_back exists,
 * wrapping the kept ones in FeedbackBinding and showing the layout. It then prepares one bottom
 * confirmation dialog from the shared dialog_admin_delete layout, with warning and discard-data
 * texts. The dialog's two buttons, masterForm and the confirm button are wired to
 * FeedbackClickListener with codes 0 to 3. The dialog is created but not shown here, and it stays
 * in the public sheetDialog field beside the binding.
 */
package com.tordadex.findn.ui.activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tordadex.findn.databinding.FeedbackBinding;

import app.listener.FeedbackClickListener;

public class FeedbackActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Assigned only after every required view has been found. Its masterForm and btnConfirm fields
     * receive click listeners.
     */
    public FeedbackBinding binding;
    /**
     * Bottom confirmation dialog that onCreate builds but leaves hidden.
     */
    public AlertDialog sheetDialog;

    /**
     * super.onCreate runs before any inflation. If any lookup fails, the method ends in the throw
     * and nothing is shown.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_feed_back, null, false);
        // missingId tracks the id currently being looked up, so the final throw names the first
        // view that was not found.
        int missingId = R.id.btn_confirm;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_confirm);
        if (button != null) {
            missingId = R.id.et_feedback;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_feedback);
            if (editText != null) {
                // The numeric ids from here through 2131296842 are cast to Guideline and only
                // tested for presence. None of them reaches the binding.
                missingId = 2131296650;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, 2131296650);
                if (guideline != null) {
                    missingId = 2131296651;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296651);
                    if (guideline2 != null) {
                        missingId = 2131296652;
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296652);
                        if (guideline3 != null) {
                            missingId = 2131296653;
                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296653);
                            if (guideline4 != null) {
                                missingId = 2131296719;
                                Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296719);
                                if (guideline5 != null) {
                                    missingId = 2131296793;
                                    Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296793);
                                    if (guideline6 != null) {
                                        missingId = 2131296842;
                                        Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(inflate, 2131296842);
                                        if (guideline7 != null) {
                                            missingId = R.id.masterForm;
                                            // masterForm is one of the views passed to the
                                            // binding. It later gets click code 0.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.masterForm);
                                            if (constraintLayout != null) {
                                                missingId = R.id.tv_title;
                                                // tv_title must exist, but the result is only tested
                                                // inline and not kept.
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title)) != null) {
                                                    // FeedbackBinding holds this layout's views. Its
                                                    // arguments are root, button, edit text, masterForm,
                                                    // in that order.
                                                    this.binding = new FeedbackBinding((ConstraintLayout) inflate, button, editText, constraintLayout);
                                                    // The layout becomes the content view only after the
                                                    // binding has been built.
                                                    setContentView((ConstraintLayout) inflate);
                                                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.roundedCornersDialog);
                                                    // Reuses the shared confirmation layout. Its title,
                                                    // description and button texts are all replaced, as
                                                    // on the login screen.
                                                    View inflate2 = getLayoutInflater().inflate(R.layout.dialog_admin_delete, null);
                                                    materialAlertDialogBuilder.setView(inflate2);
                                                    this.sheetDialog = materialAlertDialogBuilder.create();
                                                    TextView textView = (TextView) inflate2.findViewById(R.id.tv_confirm);
                                                    TextView textView2 = (TextView) inflate2.findViewById(R.id.tv_cancel);
                                                    TextView textView3 = (TextView) inflate2.findViewById(R.id.tv_description_dialog);
                                                    ((TextView) inflate2.findViewById(R.id.tv_title)).setText(getText(R.string.warning));
                                                    textView3.setText(getText(R.string.msg_desc_discard_data));
                                                    textView.setText(getText(R.string.delete));
                                                    textView2.setText(getText(R.string.dialog_btn_cancle));
                                                    // Codes 2 and 3 cover the dialog's delete and cancel
                                                    // buttons, and 0 and 1 cover masterForm and the
                                                    // confirm button, so all four codes are distinct.
                                                    int deleteConfirmAction = 2;
                                                    this.sheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                                                    // An outside tap does not close the dialog, which
                                                    // leaves its buttons and the back key as the ways
                                                    // out.
                                                    this.sheetDialog.setCanceledOnTouchOutside(false);
                                                    textView.setOnClickListener(new FeedbackClickListener(this, deleteConfirmAction));
                                                    int deleteCancelAction = 3;
                                                    textView2.setOnClickListener(new FeedbackClickListener(this, deleteCancelAction));
                                                    this.binding.masterForm.setOnClickListener(new FeedbackClickListener(this, 0));
                                                    this.binding.btnConfirm.setOnClickListener(new FeedbackClickListener(this, 1));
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
        // Reached only when a lookup returned null. getResourceName reports the missing view by
        // its resource name rather than its raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
