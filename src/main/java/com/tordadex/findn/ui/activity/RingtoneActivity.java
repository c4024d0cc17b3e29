/*
 * Shows a six-way ringtone choice for one stored device, found in AppConfig's device map by the
 * "address" extra of the launching intent. After every required child view is confirmed, it checks
 * the box that matches the device's saved ringtone. Then it attaches RingtoneClickListener to the
 * header, the button and six rows, and RingtoneCheckedListener to the six boxes. applyRingtone is
 * the one path that both updates the boxes and persists the choice: it checks one box, clears the
 * other five, writes the name into the SpotDevice and saves it through the device DAO. The binding
 * and device are public fields, and every listener receives this activity.
 */
package com.tordadex.findn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.SpotDevice;

import com.tordadex.findn.databinding.RingtoneBinding;

import app.listener.RingtoneClickListener;
import app.listener.RingtoneCheckedListener;

public class RingtoneActivity extends AppCompatActivity {

    //定义变量
    public static final int DEFAULT_CODE = 0;

    public RingtoneBinding binding;
    /**
     * Set once in onCreate from the device map; applyRingtone mutates and saves this object.
     */
    public SpotDevice device;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492917, null, false);
        //绑定视图，缺少必需视图时抛出异常
        int id;
        // Same labeled-block check: a break leaves id set to the first missing view, and lookups
        // whose result is discarded still make their view required.
        missingId:
        {
            id = 2131296388;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) break missingId;
            id = 2131296399;
            CheckBox birdChirpBox = ViewBindings.findChildViewById(view, id);
            if (birdChirpBox == null) break missingId;
            id = 2131296402;
            CheckBox dotsAndDashesBox = ViewBindings.findChildViewById(view, id);
            if (dotsAndDashesBox == null) break missingId;
            id = 2131296403;
            CheckBox jumpingBeansBox = ViewBindings.findChildViewById(view, id);
            if (jumpingBeansBox == null) break missingId;
            id = 2131296406;
            CheckBox merryChristmasBox = ViewBindings.findChildViewById(view, id);
            if (merryChristmasBox == null) break missingId;
            id = 2131296408;
            CheckBox pixelDanceBox = ViewBindings.findChildViewById(view, id);
            if (pixelDanceBox == null) break missingId;
            id = 2131296413;
            CheckBox standardBox = ViewBindings.findChildViewById(view, id);
            if (standardBox == null) break missingId;
            id = 2131296649;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296650;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296651;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296652;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296653;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296655;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296656;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296657;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296719;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296793;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296841;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296842;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296843;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296844;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296876;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) break missingId;
            id = 2131296916;
            LinearLayout firstRow = ViewBindings.findChildViewById(view, id);
            if (firstRow == null) break missingId;
            id = 2131296919;
            LinearLayout secondRow = ViewBindings.findChildViewById(view, id);
            if (secondRow == null) break missingId;
            id = 2131296922;
            LinearLayout thirdRow = ViewBindings.findChildViewById(view, id);
            if (thirdRow == null) break missingId;
            id = 2131296927;
            LinearLayout fourthRow = ViewBindings.findChildViewById(view, id);
            if (fourthRow == null) break missingId;
            id = 2131296929;
            LinearLayout fifthRow = ViewBindings.findChildViewById(view, id);
            if (fifthRow == null) break missingId;
            id = 2131296934;
            LinearLayout sixthRow = ViewBindings.findChildViewById(view, id);
            if (sixthRow == null) break missingId;
            id = 2131297278;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131297281;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131297293;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131297294;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131297295;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131297296;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131297298;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131297299;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            // The inflated root must be a ConstraintLayout, or the cast throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new RingtoneBinding(root, button, birdChirpBox, dotsAndDashesBox, jumpingBeansBox,
                    merryChristmasBox, pixelDanceBox, standardBox, headerLayout, firstRow,
                    secondRow, thirdRow, fourthRow, fifthRow, sixthRow);
            setContentView(root);

            // Precondition: the launching intent carries an "address" string extra that is a key
            // of the device map; the ringtone is read from the device found there.
            device = AppConfig.getInstance().getDeviceMap().get(
                    getIntent().getStringExtra("address"));

            // This runs before any listener is attached, so its setChecked calls reach no
            // RingtoneCheckedListener. It still saves the device once, even though the stored
            // ringtone does not change.
            applyRingtone(device.getRingtone());

            // The click codes do not follow row order: header 0, fifthRow 1, secondRow 2, button
            // 3, sixthRow 4, firstRow 5, thirdRow 6, fourthRow 7. All eight are distinct, so
            // renumbering by position would change which view each code refers to.
            binding.headerLayout.setOnClickListener(new RingtoneClickListener(this, DEFAULT_CODE));
            binding.button.setOnClickListener(new RingtoneClickListener(this, DEFAULT_CODE + 3));
            binding.sixthRow.setOnClickListener(new RingtoneClickListener(this, DEFAULT_CODE + 4));
            binding.firstRow.setOnClickListener(new RingtoneClickListener(this, DEFAULT_CODE + 5));
            binding.thirdRow.setOnClickListener(new RingtoneClickListener(this, DEFAULT_CODE + 6));
            binding.fourthRow.setOnClickListener(new RingtoneClickListener(this, DEFAULT_CODE + 7));
            binding.fifthRow.setOnClickListener(new RingtoneClickListener(this, DEFAULT_CODE + 1));
            binding.secondRow.setOnClickListener(new RingtoneClickListener(this, DEFAULT_CODE + 2));

            // The checked-listener codes 0 to 5 follow the case order in applyRingtone: Standard
            // 0, Bird Chirp 1, Jumping Beans 2, Merry Christmas 3, Pixel Dance 4, Dots and Dashes
            // 5.
            binding.standardBox.setOnCheckedChangeListener(new RingtoneCheckedListener(this, DEFAULT_CODE));
            binding.birdChirpBox.setOnCheckedChangeListener(new RingtoneCheckedListener(this, DEFAULT_CODE + 1));
            binding.jumpingBeansBox.setOnCheckedChangeListener(new RingtoneCheckedListener(this, DEFAULT_CODE + 2));
            binding.merryChristmasBox.setOnCheckedChangeListener(new RingtoneCheckedListener(this, DEFAULT_CODE + 3));
            binding.pixelDanceBox.setOnCheckedChangeListener(new RingtoneCheckedListener(this, DEFAULT_CODE + 4));
            binding.dotsAndDashesBox.setOnCheckedChangeListener(new RingtoneCheckedListener(this, DEFAULT_CODE + 5));
            return;
        }
        // Reached only through a break, so id is the first lookup that returned null.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    //进行铃声切换,对应的铃声开启,其他铃声关闭
    public final void applyRingtone(String ringtone) {
        // A string switch matches by equals, so names are case- and space-sensitive. Each case
        // sets all six boxes, so exactly one ends checked whatever the previous state; e.g. "Bird
        // Chirp" checks birdChirpBox and clears the other five. Once listeners are attached, each
        // setChecked that actually changes a box's state fires that box's RingtoneCheckedListener,
        // while calls that leave the state unchanged fire nothing.
        switch (ringtone) {
            case "Standard":
                binding.standardBox.setChecked(true);
                binding.birdChirpBox.setChecked(false);
                binding.jumpingBeansBox.setChecked(false);
                binding.merryChristmasBox.setChecked(false);
                binding.pixelDanceBox.setChecked(false);
                binding.dotsAndDashesBox.setChecked(false);
                break;
            case "Bird Chirp":
                binding.standardBox.setChecked(false);
                binding.birdChirpBox.setChecked(true);
                binding.jumpingBeansBox.setChecked(false);
                binding.merryChristmasBox.setChecked(false);
                binding.pixelDanceBox.setChecked(false);
                binding.dotsAndDashesBox.setChecked(false);
                break;
            case "Jumping Beans":
                binding.standardBox.setChecked(false);
                binding.birdChirpBox.setChecked(false);
                binding.jumpingBeansBox.setChecked(true);
                binding.merryChristmasBox.setChecked(false);
                binding.pixelDanceBox.setChecked(false);
                binding.dotsAndDashesBox.setChecked(false);
                break;
            case "Merry Christmas":
                binding.standardBox.setChecked(false);
                binding.birdChirpBox.setChecked(false);
                binding.jumpingBeansBox.setChecked(false);
                binding.merryChristmasBox.setChecked(true);
                binding.pixelDanceBox.setChecked(false);
                binding.dotsAndDashesBox.setChecked(false);
                break;
            case "Pixel Dance":
                binding.standardBox.setChecked(false);
                binding.birdChirpBox.setChecked(false);
                binding.jumpingBeansBox.setChecked(false);
                binding.merryChristmasBox.setChecked(false);
                binding.pixelDanceBox.setChecked(true);
                binding.dotsAndDashesBox.setChecked(false);
                break;
            case "Dots and Dashes":
                binding.standardBox.setChecked(false);
                binding.birdChirpBox.setChecked(false);
                binding.jumpingBeansBox.setChecked(false);
                binding.merryChristmasBox.setChecked(false);
                binding.pixelDanceBox.setChecked(false);
                binding.dotsAndDashesBox.setChecked(true);
                break;
        }

        // This runs whatever the switch matched, so a name that matches no case leaves the boxes
        // as they were but is still stored on the device.
        device.setRingtone(ringtone);
        // Every call writes to the database, including the initial call from onCreate.
        AppDatabase.getInstance().deviceDao().updateDevice(device);
    }
}
