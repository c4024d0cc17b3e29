/*
 * Sets up a tutorial screen: onCreate inflates the layout, checks that every required child view
 * exists, wraps the found views in a TutorialBinding and makes it the content view. It then builds
 * four custom Material alert dialogs from separate popup layouts, sets their texts and window
 * gravity, and gives each dialog button and four screen views a TutorialClickListener that
 * receives this activity and an integer code. It also reads an address from the launching intent,
 * observes the BLE manager's disconnect event and stops MyService. onDestroy dismisses the four
 * dialogs before the activity is torn down.
 */
package com.tordadex.findn.ui.activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.tordadex.findn.R;
import com.tordadex.findn.services.MyService;

import com.tordadex.findn.databinding.TutorialBinding;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listener.TutorialClickListener;

import app.callback.BleManager;

import permission.LocationPermissionHelper;

import observers.SubjectObserver;

public class TutorialActivity extends AppCompatActivity {
    /**
     * The four dialogs are only built and configured in onCreate and dismissed in onDestroy. They
     * are public, so objects that hold this activity, such as the click listeners and the
     * observer, can reach them.
     */
    public AlertDialog firstDialog;
    public AlertDialog secondDialog;
    public AlertDialog thirdDialog;
    public AlertDialog fourthDialog;
    public static final int STATE_IDLE = 0;
    public LocationPermissionHelper tutorialHelper;
    public TutorialBinding binding;
    public String deviceAddress;
    public int currentStep = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so nothing is attached until setContentView.
        // The root is cast to ConstraintLayout below, so the layout's top view must be one, or a
        // ClassCastException follows.
        View rootView = getLayoutInflater().inflate(2131492921, null, false);
        // Holds the ID of the lookup in progress. Each lookup assigns it first, so when a check
        // fails and breaks out, the throw at the end names the exact missing view.
        int id;
        // Every break leaves this block and falls through to the NullPointerException. Only the
        // return at its end skips that throw, so one missing view aborts onCreate before the
        // binding, dialogs or listeners exist.
        missingId:
        {
            id = 2131296370;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = 2131296377;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = 2131296470;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // 가이드라인은 존재 여부만 확인
            id = 2131296650;
            // The twelve guidelines are never passed to the binding, but a missing one still
            // aborts onCreate like any other required view.
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296651;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296652;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296653;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296719;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296793;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296836;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296837;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296838;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296839;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296841;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296842;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296896;
            ImageView tutorialImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tutorialImage == null) {
                break missingId;
            }
            id = 2131297257;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = 2131297265;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = 2131297266;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }
            id = 2131297272;
            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }
            id = 2131297278;
            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }
            id = 2131297281;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            ConstraintLayout root = (ConstraintLayout) rootView;
            // The binding takes the root plus ten looked-up views in constructor order. Swapping
            // two arguments of the same type would still compile but would point binding fields at
            // the wrong views. The binding must exist before the listeners at the end of this
            // block read binding.textButton and the others.
            binding = new TutorialBinding(root, firstButton, secondButton, contentLayout, tutorialImage,
                    firstText, secondText, thirdText, fourthText, fifthText, titleText);
            setContentView(root);

            tutorialHelper = new LocationPermissionHelper(this);

            // 첫 번째 팝업창 생성
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, com.tordadex.findn.R.style.customAlertDialog);
            View view1 = getLayoutInflater().inflate(com.tordadex.findn.R.layout.find_system_on_popup, null);
            builder.setView(view1);

            // create() builds the dialog and its Window, so getWindow and the gravity change come
            // after it. Gravity set here applies whenever the dialog is later shown.
            firstDialog = builder.create();
            TextView btnTextSetting = view1.findViewById(com.tordadex.findn.R.id.btnLeft);
            TextView dialogTitle = view1.findViewById(com.tordadex.findn.R.id.tv_popup_title11);
            TextView btnTextOk = view1.findViewById(com.tordadex.findn.R.id.btnRight);

            Window dialogWindow = firstDialog.getWindow();

            dialogTitle.setText(R.string.main_1_h);
            btnTextSetting.setText(R.string.main_1_h);
            // Only this dialog sits at the bottom of the screen; the other three are centered. It
            // also keeps the default close-on-outside-touch behaviour, which the other three turn
            // off.
            dialogWindow.setGravity(Gravity.BOTTOM);

            // Codes 0 to 10 each appear exactly once across the eleven listeners in this method,
            // so a code identifies one button. Changing a number reroutes that button's action.
            btnTextSetting.setOnClickListener(new TutorialClickListener(this, 8));

            // btnTextOk gets no text here and shows whatever its layout defines.
            btnTextOk.setOnClickListener(new TutorialClickListener(this, 9));

            // 두 번째 팝업창 생성
            MaterialAlertDialogBuilder secondBuilder = new MaterialAlertDialogBuilder(this, com.tordadex.findn.R.style.customAlertDialog);
            View secondView = getLayoutInflater().inflate(com.tordadex.findn.R.layout.location_on_popup, null);
            secondBuilder.setView(secondView);

            secondDialog = secondBuilder.create();
            // A touch outside this dialog no longer closes it. This setting does not affect the
            // back key, which can still cancel it.
            secondDialog.setCanceledOnTouchOutside(false);
            TextView secondDialogTitle = secondView.findViewById(com.tordadex.findn.R.id.tv_popup_title11);
            TextView secondarysubtitle = secondView.findViewById(com.tordadex.findn.R.id.tv_popup_sub_title11);
            TextView btnTextGotoSetting = secondView.findViewById(com.tordadex.findn.R.id.btnLeft);
            TextView btnTextNext = secondView.findViewById(com.tordadex.findn.R.id.btnRight);
            Window secondWindow = secondDialog.getWindow();
            secondWindow.setGravity(Gravity.CENTER);


            secondDialogTitle.setText(R.string.main_2_h);
            secondarysubtitle.setText(R.string.main_2_b);
            btnTextGotoSetting.setText(R.string.main_2_2);
            btnTextNext.setText(R.string.cancel);

            btnTextGotoSetting.setOnClickListener(new TutorialClickListener(this, 6));
            btnTextNext.setOnClickListener(new TutorialClickListener(this, 7));

            // 세 번째 팝업창 생성
            MaterialAlertDialogBuilder thirdDialogBuilder = new MaterialAlertDialogBuilder(this, com.tordadex.findn.R.style.customAlertDialog);
            View thirdView = getLayoutInflater().inflate(com.tordadex.findn.R.layout.bluetooth_on_popup, null);
            thirdDialogBuilder.setView(thirdView);

            thirdDialog = thirdDialogBuilder.create();
            thirdDialog.setCanceledOnTouchOutside(false);
            TextView thirddialogTitle = thirdView.findViewById(com.tordadex.findn.R.id.tv_popup_title11);
            TextView thirdsubtitle = thirdView.findViewById(com.tordadex.findn.R.id.tv_popup_sub_title11);
            // Only the left button of this popup is looked up and given a listener here.
            TextView btnTextTurnOnTheBluetooth = thirdView.findViewById(com.tordadex.findn.R.id.btnLeft);
            Window thirddialogWindow = thirdDialog.getWindow();
            thirddialogWindow.setGravity(Gravity.CENTER);

            thirddialogTitle.setText(R.string.main_3_h);
            thirdsubtitle.setText(R.string.main_3_b);
            btnTextTurnOnTheBluetooth.setText(R.string.main_3_2);

            btnTextTurnOnTheBluetooth.setOnClickListener(new TutorialClickListener(this, 10));

            // 네 번째 팝업창 생성
            MaterialAlertDialogBuilder fourthDialogBuilder = new MaterialAlertDialogBuilder(this, com.tordadex.findn.R.style.customAlertDialog);
            View fourthView = getLayoutInflater().inflate(com.tordadex.findn.R.layout.oem_privacy_info_popup, null);
            fourthDialogBuilder.setView(fourthView);

            // 팝업창 속성 설정
            fourthDialog = fourthDialogBuilder.create();
            fourthDialog.setCanceledOnTouchOutside(false);
            TextView privacyTitle = fourthView.findViewById(com.tordadex.findn.R.id.tv_popup_title11);
            TextView privacySubTitle = fourthView.findViewById(com.tordadex.findn.R.id.tv_popup_sub_title11);
            TextView btnTextCancel = fourthView.findViewById(com.tordadex.findn.R.id.btnLeft);
            TextView btnTextAgree = fourthView.findViewById(com.tordadex.findn.R.id.btnRight);
            Window fourthdialogWindow = fourthDialog.getWindow();
            fourthdialogWindow.setGravity(Gravity.CENTER);


            privacyTitle.setText(R.string.main_5_h);
            privacySubTitle.setText(R.string.main_5_a);
            btnTextCancel.setText(R.string.cancel);
            btnTextAgree.setText(R.string.main_2_2);
            // 이벤트 핸들러
            btnTextAgree.setOnClickListener(new TutorialClickListener(this, 1));
            btnTextCancel.setOnClickListener(new TutorialClickListener(this, 2));

            Intent intent = getIntent();
            // getStringExtra returns null when the "address" extra is absent, so deviceAddress may
            // be null for any code that reads it.
            deviceAddress = intent.getStringExtra("address");

            // These four screen views use codes 0, 3, 4 and 5; the dialog buttons above use the
            // remaining codes.
            binding.textButton.setOnClickListener(new TutorialClickListener(this, 0));
            binding.toggleButton.setOnClickListener(new TutorialClickListener(this, 3));
            binding.tutorialImage.setOnClickListener(new TutorialClickListener(this, 4));
            binding.actionButton.setOnClickListener(new TutorialClickListener(this, 5));

            // The observer is registered with this activity as the lifecycle owner.
            BleManager.getInstance().subjects.disconnectEvent().observe(this, new SubjectObserver(this, 3));

            // stopService only requests a stop. If MyService is not running, the call returns
            // false and nothing changes.
            stopService(new Intent(this, MyService.class));
            return;
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        // All four popups are dismissed here; onCreate builds them together, so the first being
        // set means the other three are too.
        if (firstDialog != null) {
            // Dismissing before super.onDestroy keeps a dialog that is still showing from
            // outliving the activity window it belongs to.
            firstDialog.dismiss();
            secondDialog.dismiss();
            thirdDialog.dismiss();
            fourthDialog.dismiss();
        }
        super.onDestroy();
    }
}
