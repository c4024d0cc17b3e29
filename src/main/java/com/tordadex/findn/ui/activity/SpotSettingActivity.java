/*
 * Shows and edits the settings of one tracker device, chosen by the "address" string extra, and
 * builds the dialogs its actions open. initViews does all the work and runs from both onCreate and
 * onResume, so each return to the screen re-reads the device from AppConfig, rebuilds all five
 * dialogs and rewrites every label. Every clickable view, including the dialog buttons, gets a
 * SpotSettingClickListener holding this activity and an integer code, and the dialogs are kept in
 * public fields. Two SpotUnbindObserver instances watch BleManager's device-state and disconnect
 * streams for as long as this activity's lifecycle allows.
 */
package com.tordadex.findn.ui.activity;

import com.tordadex.findn.databinding.SpotSettingBinding;

import android.os.Bundle;
import app.util.DateTimeUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;

import app.callback.BleManager;

import app.listener.SpotSettingClickListener;
import app.listener.SpotUnbindObserver;

public class SpotSettingActivity extends AppCompatActivity {
    /**
     * Holds 0.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Each of the five dialog fields is replaced by a new dialog on every initViews pass, so a
     * reference taken before onResume points at the previous instance.
     */
    public AlertDialog optionsDialog;
    public AlertDialog confirmDialog;
    public AlertDialog centeredDialog;
    public AlertDialog unbindDialog;
    public AlertDialog resetDialog;
    /**
     * Looked up again on every initViews pass, so it reflects the current entry in the AppConfig
     * device map.
     */
    public SpotDevice device;
    /**
     * Assigned in onCreate before initViews runs; initViews writes into its views, so it must not
     * be called before then.
     */
    public SpotSettingBinding binding;
    public boolean isResumed = false;
    public long lastUpdateTime = 0;

    public final void initViews(){
        // The disconnect stream's value is overwritten before the observer is attached at the end
        // of this method. A lifecycle-bound observer receives the current value when it becomes
        // active, so its first delivery is this empty string rather than an earlier disconnect.
        BleManager.getInstance().subjects.disconnectEvent().setValue("");
        // The intent must carry an address that is a key in the device map, since device is used
        // below without a null check.
        device = AppConfig.getInstance().getDeviceMap().get(getIntent().getStringExtra("address"));

        // 底部选项弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because AlertDialog.Builder attaches the view itself.
        View dialogView = inflater.inflate(R.layout.bottom_sheet_options, null);
        builder.setView(dialogView);
        optionsDialog = builder.create();

        // 弹窗内的按钮
        TextView option1TextView = dialogView.findViewById(R.id.option1);
        TextView option2TextView = dialogView.findViewById(R.id.option2);
        TextView cancelTextView = dialogView.findViewById(R.id.cancel);

        // 弹窗显示在底部
        Window window = optionsDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // 弹窗按钮点击
        option1TextView.setOnClickListener(new SpotSettingClickListener(this, 15));
        option2TextView.setOnClickListener(new SpotSettingClickListener(this, 16));
        cancelTextView.setOnClickListener(new SpotSettingClickListener(this, 1));

        // 底部确认弹窗
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        LayoutInflater inflater2 = getLayoutInflater();
        View dialogView2 = inflater2.inflate(R.layout.twobutton_dialog, null);
        builder2.setView(dialogView2);
        confirmDialog = builder2.create();

        // 弹窗内的按钮
        TextView confirmTextView = dialogView2.findViewById(R.id.option1);
        TextView cancelTextView2 = dialogView2.findViewById(R.id.option2);
        TextView message2 = dialogView2.findViewById(R.id.message);
        // Only the message and button labels are set; this dialog's title keeps whatever the
        // layout gives it.
        message2.setText(getText(R.string.activityspotSetting00030));
        confirmTextView.setText(getText(R.string.activityspotSetting00025));
        cancelTextView2.setText(getText(R.string.commoncancel));

        // 弹窗显示在底部
        Window window1 = confirmDialog.getWindow();
        window1.setGravity(Gravity.BOTTOM);

        // 弹窗按钮点击
        confirmTextView.setOnClickListener(new SpotSettingClickListener(this, 6));
        cancelTextView2.setOnClickListener(new SpotSettingClickListener(this, 7));

        // 居中弹窗
        AlertDialog.Builder builder3 = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        LayoutInflater inflater3 = getLayoutInflater();
        View dialogView3 = inflater3.inflate(R.layout.double_twobutton_dialog, null);
        builder3.setView(dialogView3);
        centeredDialog = builder3.create();

        // 弹窗内的按钮
        TextView message3 = dialogView3.findViewById(R.id.message);
        TextView title = dialogView3.findViewById(R.id.title);
        TextView no = dialogView3.findViewById(R.id.option1);
        // Unlike the bottom confirm dialog, this layout puts the cancel label on option1 and the
        // confirm label on option2.
        TextView yes = dialogView3.findViewById(R.id.option2);
        title.setText(getText(R.string.activityspotSetting00031));
        message3.setText(getText(R.string.activityspotSetting00026));
        yes.setText(getText(R.string.activityspotSetting00025));
        no.setText(getText(R.string.commoncancel));

        // 弹窗居中显示
        Window window3 = centeredDialog.getWindow();
        window3.setGravity(Gravity.CENTER);

        // 弹窗按钮点击
        yes.setOnClickListener(new SpotSettingClickListener(this, 2));
        no.setOnClickListener(new SpotSettingClickListener(this, 3));

        // 底部解绑弹窗
        AlertDialog.Builder builder4 = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        LayoutInflater inflater4 = getLayoutInflater();
        // The same layout as the confirm dialog is inflated again, which gives this dialog its own
        // separate view tree and buttons.
        View dialogView4 = inflater4.inflate(R.layout.twobutton_dialog, null);
        builder4.setView(dialogView4);
        unbindDialog = builder4.create();

        // 弹窗内的按钮
        TextView no2 = dialogView4.findViewById(R.id.option1);
        TextView yes2 = dialogView4.findViewById(R.id.option2);
        TextView message4 = dialogView4.findViewById(R.id.message);
        TextView title2 = dialogView4.findViewById(R.id.title);
        title2.setText(getText(R.string.activityspotSetting00033));
        message4.setText(getText(R.string.activityspotSetting00027));
        // Here option1 carries the activityspotSetting00022 label and option2 the cancel label.
        no2.setText(getText(R.string.activityspotSetting00022));
        yes2.setText(getText(R.string.commoncancel));

        // 弹窗显示在底部
        Window window4 = unbindDialog.getWindow();
        window4.setGravity(Gravity.BOTTOM);
        // Touching outside no longer dismisses the dialog, but the back key still can, because
        // setCancelable is left at its default of true.
        unbindDialog.setCanceledOnTouchOutside(false);

        // 弹窗按钮点击
        no2.setOnClickListener(new SpotSettingClickListener(this, 8));
        yes2.setOnClickListener(new SpotSettingClickListener(this, 9));

        // 底部重置弹窗
        AlertDialog.Builder builder5 = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        LayoutInflater inflater5 = getLayoutInflater();
        // Third separate inflation of twobutton_dialog; the reset dialog uses the same title and
        // button labels as the unbind dialog and differs only in message and listener codes (4 and
        // 5).
        View dialogView5 = inflater5.inflate(R.layout.twobutton_dialog, null);
        builder5.setView(dialogView5);
        resetDialog = builder5.create();

        // 弹窗内的按钮
        TextView no3 = dialogView5.findViewById(R.id.option1);
        TextView yes3 = dialogView5.findViewById(R.id.option2);
        TextView message5 = dialogView5.findViewById(R.id.message);
        TextView title3 = dialogView5.findViewById(R.id.title);
        title3.setText(getText(R.string.activityspotSetting00033));
        message5.setText(getText(R.string.activityspotSetting00024));
        no3.setText(getText(R.string.activityspotSetting00022));
        yes3.setText(getText(R.string.commoncancel));

        // 弹窗显示在底部
        Window window5 = resetDialog.getWindow();
        window5.setGravity(Gravity.BOTTOM);
        resetDialog.setCanceledOnTouchOutside(false);

        // 弹窗按钮点击
        no3.setOnClickListener(new SpotSettingClickListener(this, 4));
        yes3.setOnClickListener(new SpotSettingClickListener(this, 5));



        // 设备名称
        binding.deviceName.setText(device.getDeviceName());
        String formatDateTime = DateTimeUtils.formatDateTime(device.getActivatedTime());
        binding.activation.setText(formatDateTime);
        // An empty stored firmware version triggers enableNotifications on the key that BleManager
        // maps to this device's identifier. The label set at the end of this method still shows
        // the empty string on this pass.
        if (device.getSoftwareVersion().length() == 0) {
            // 固件版本为空时
            BleManager.getInstance().enableNotifications(BleManager.getInstance().findKeyByValue(device.getIdentifier()));
        }

        // 设置传入的设备品类&铃声类型的文字
        // spot type
        switch (device.getDeviceCategory()) {
            case "Bike":
                binding.sportType.setText(R.string.activityspotSetting00011);
                break;
            case "Car Keys":
                binding.sportType.setText(R.string.activityspotSetting00003);
                break;
            case "Luggage":
                binding.sportType.setText(R.string.activityspotSetting00013);
                break;
            case "Backpack":
                binding.sportType.setText(R.string.activityspotSetting00002);
                break;
            case "Wallet":
                binding.sportType.setText(R.string.activityspotSetting00018);
                break;
            case "Tag":
                binding.sportType.setText(R.string.activityspotSetting00014);
                break;
            case "Remote":
                binding.sportType.setText(R.string.activityspotSetting00009);
                break;
            case "Keys":
                binding.sportType.setText(R.string.activityspotSetting00006);
                break;
        }

        // Ringtone
        switch (device.getRingtone()) {
            case "Jumping Beans":
                binding.ringtoneType.setText(R.string.activityspotSetting00005);
                break;
            case "Bird Chirp":
                binding.ringtoneType.setText(R.string.activityspotSetting00010);
                break;
            case "Dots and Dashes":
                binding.ringtoneType.setText(R.string.activityspotSetting00004);
                break;
            case "Merry Christmas":
                binding.ringtoneType.setText(R.string.activityspotSetting00012);
                break;
            case "Standard":
                binding.ringtoneType.setText(R.string.item00062);
                break;
            case "Pixel Dance":
                binding.ringtoneType.setText(R.string.activityspotSetting00008);
                break;

        }
        // Only the exact string "MUTE" selects activityspotSetting00015. A null volume or any
        // other value, for example "LOW", shows activityspotSetting00032.
        if (device.getDeviceVolume() != null && device.getDeviceVolume().equals("MUTE")) {
            binding.volumeType.setText(R.string.activityspotSetting00015);
        }else {
            binding.volumeType.setText(R.string.activityspotSetting00032);
        }

        binding.activation.setText(DateTimeUtils.formatDateTime(device.getActivatedTime()));

        // The row listeners use codes 0 and 10 to 14, which do not overlap the codes given to the
        // dialog buttons above.
        binding.layoutName.setOnClickListener(new SpotSettingClickListener(this, 0));
        binding.layoutRingtone.setOnClickListener(new SpotSettingClickListener(this, 10));
        binding.layoutType.setOnClickListener(new SpotSettingClickListener(this, 11));
        binding.deleteDevice.setOnClickListener(new SpotSettingClickListener(this, 12));
        binding.resetSpot.setOnClickListener(new SpotSettingClickListener(this, 13));
        binding.deviceAll.setOnClickListener(new SpotSettingClickListener(this, 14));
        binding.firmwareVersion.setText(device.getSoftwareVersion());

        // Both observers are registered with this activity as lifecycle owner, so their callbacks
        // follow the activity's lifecycle.
        // The pair of an earlier pass (onCreate, then each onResume) is removed first, so each
        // event is handled once.
        BleManager.getInstance().subjects.deviceState().removeObservers(this);
        BleManager.getInstance().subjects.disconnectEvent().removeObservers(this);
        // The device-state observer gets code 0 and the disconnect observer code 1. They share
        // this activity as lifecycle owner, so both are paused while it is stopped.
        BleManager.getInstance().subjects.deviceState().observe(this, new SpotUnbindObserver(this, 0));
        BleManager.getInstance().subjects.disconnectEvent().observe(this, new SpotUnbindObserver(this, 1));

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created and set as content before initViews, because initViews reads and
        // writes binding's views.
        binding = SpotSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Because onResume always follows onCreate, initViews runs twice at first launch. The
        // second pass builds fresh dialogs and swaps the observer pair through the
        // remove-then-observe step at the end of initViews.
        initViews();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // No observer is removed by hand here, because observers registered with this activity as
        // lifecycle owner are detached when it reaches the destroyed state.
        BleManager.getInstance();
    }


}
