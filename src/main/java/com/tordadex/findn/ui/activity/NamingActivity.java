/*
 * Builds a screen that assigns a name, icon and category to the device whose address arrives in
 * the starting intent. onCreate inflates the layout and checks that every required view exists. It
 * then builds a bottom-anchored confirm/cancel dialog and prepares a SpotDevice record whose
 * category and default name follow the intent's icon type. Clicks go to NamingSaveClickListener
 * and BleManager events go to NamingResultObserver, each given this activity and a code, so the
 * handlers can reach the public fields filled in here. onDestroy clears BleManager's static
 * pairing target.
 */
package com.tordadex.findn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.databinding.NamingBinding;

import app.callback.BleManager;

import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.SpotDevice;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.listener.NamingResultObserver;
import app.listener.NamingSaveClickListener;

public class NamingActivity extends AppCompatActivity {
    /**
     * Holds the root plus the four views kept after the checks in onCreate; it stays null until
     * every check passes.
     */
    public NamingBinding binding;

    /**
     * Taken from the "address" intent extra, so it is null when that extra is absent; it goes
     * straight into the SpotDevice record.
     */
    public String address;
    /**
     * Read from the "icon" intent extra with a default of 1. Values 1 to 8 pick a preset in
     * onCreate; any other value leaves the layout's own icon and name text untouched.
     */
    public int iconType;

    /**
     * Both constants are 0; NONE fills the numeric arguments of the SpotDevice constructor.
     */
    public static final int NONE = 0;
    public static final int DEFAULT_CODE = 0;

    /**
     * Created once per onCreate with fixed defaults; on this screen only its category is changed,
     * by the icon switch.
     */
    public SpotDevice spotDevice;
    public AppDatabase database;
    /**
     * Built and wired in onCreate but not shown there; its buttons carry codes 2 and 3 for
     * NamingSaveClickListener.
     */
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and not attached, so setContentView later makes it the content
        // view; its resources also give the ID name for the error message.
        View view = getLayoutInflater().inflate(2131492909, null, false);
        // every required view has to be present, otherwise the exception below names the missing one
        int id = 2131296375;
        // Each lookup first stores its ID in id, so a break leaves id holding exactly the view
        // that was not found, and a full pass ends at the return, which skips the exception. For
        // example, a missing name field breaks at the second check with id set to that field's ID.
        missingId:
        {
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }
            id = 2131296560;
            EditText name = (EditText) ViewBindings.findChildViewById(view, id);
            if (name == null) {
                break missingId;
            }
            // The eleven guidelines from here on are only checked for presence; no reference to
            // them is kept.
            id = 2131296698;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296699;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296700;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296701;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296702;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296703;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296704;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296705;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296706;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296707;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296708;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131296876;
            ConstraintLayout backLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (backLayout == null) {
                break missingId;
            }
            id = 2131296884;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }
            // The confirm dialog's title view has the same ID, but this lookup searches the main
            // layout and only checks presence.
            id = 2131297281;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root fails
            // with ClassCastException instead of the missing-view message.
            ConstraintLayout root = (ConstraintLayout) view;
            // Only the button, the name field, the back header and the icon go into the binding; the
            // guidelines and the text view are checked and then dropped.
            binding = new NamingBinding(root, button, name, backLayout, icon);
            setContentView(root);

            // The second argument is a theme resource; the dialog's content comes from its own
            // separately inflated layout.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 2131952760);
            View dialogView = getLayoutInflater().inflate(2131492953, null);
            builder.setView(dialogView);
            dialog = builder.create();

            // These lookups run on dialogView, so an ID that also exists in the main layout finds
            // the dialog's view.
            TextView confirmButton = dialogView.findViewById(2131297228);
            TextView cancelButton = dialogView.findViewById(2131297229);
            TextView descriptionText = dialogView.findViewById(2131297236);
            TextView titleText = dialogView.findViewById(2131297281);
            titleText.setText(getText(2131886413));
            descriptionText.setText(getText(2131886112));
            confirmButton.setText(getText(2131886247));
            cancelButton.setText(getText(2131886148));

            // set the Popup window to location.
            Window dialogWindow = dialog.getWindow();
            // Gravity.BOTTOM places the dialog at the bottom edge of the screen instead of the
            // center.
            dialogWindow.setGravity(Gravity.BOTTOM);

            // make the dialog impossible to close by touching outside of it
            dialog.setCanceledOnTouchOutside(false);

            // Listener codes 0 to 3 choose the action inside NamingSaveClickListener: 2 and 3 are
            // the dialog's confirm and cancel, 0 is the back header, 1 is the main button.
            confirmButton.setOnClickListener(new NamingSaveClickListener(this, 2));
            cancelButton.setOnClickListener(new NamingSaveClickListener(this, 3));


            Intent intent = getIntent();

            address = intent.getStringExtra("address");
            iconType = intent.getIntExtra("icon", 1);

            // The record starts with the intent address and fixed default values, and the switch
            // below sets its category. onCreate itself does not write the record to the database.
            spotDevice = new SpotDevice(address, NONE, NONE, "WGS-84", null, false, null, null, "FindN", "FindN", "Tag", null, false, false, null, null, "LOUD", "Standard", true, true, false, NONE, "",true, false, false);
            database = AppDatabase.getInstance();

            binding.backLayout.setOnClickListener(new NamingSaveClickListener(this, 0));

            // Example: an icon extra of 3 shows the car-keys image, fills the editable name field
            // with that preset as a starting value, and sets the category to "Car Keys". With no
            // extra, the default 1 gives the "Tag" preset.
            switch (iconType) {
                case 1:
                    binding.icon.setImageResource(2131165473);
                    binding.name.setText(getText(2131886515));
                    spotDevice.setDeviceCategory("Tag");
                    break;
                case 2:
                    binding.icon.setImageResource(2131165442);
                    binding.name.setText(getText(2131886270));
                    spotDevice.setDeviceCategory("Keys");
                    break;
                case 3:
                    binding.icon.setImageResource(2131165421);
                    binding.name.setText(getText(2131886150));
                    spotDevice.setDeviceCategory("Car Keys");
                    break;
                case 4:
                    binding.icon.setImageResource(2131165463);
                    binding.name.setText(getText(2131886468));
                    spotDevice.setDeviceCategory("Remote");
                    break;
                case 5:
                    binding.icon.setImageResource(2131165414);
                    binding.name.setText(getText(2131886125));
                    spotDevice.setDeviceCategory("Backpack");
                    break;
                case 6:
                    binding.icon.setImageResource(2131165447);
                    binding.name.setText(getText(2131886284));
                    spotDevice.setDeviceCategory("Luggage");
                    break;
                case 7:
                    binding.icon.setImageResource(2131165415);
                    binding.name.setText(getText(2131886127));
                    spotDevice.setDeviceCategory("Bike");
                    break;
                case 8:
                    binding.icon.setImageResource(2131165486);
                    binding.name.setText(getText(2131886554));
                    spotDevice.setDeviceCategory("Wallet");
                    break;
            }

            binding.buttonConfirm.setOnClickListener(new NamingSaveClickListener(this, 1));

            // Both subscriptions pass this activity as lifecycle owner, tying them to its
            // lifecycle; codes 0 and 1 tell NamingResultObserver whether it handles a disconnect
            // or a device-state change.
            BleManager.getInstance().subjects.disconnectEvent().observe(this, new NamingResultObserver(this, 0));

            BleManager.getInstance().subjects.deviceState().observe(this, new NamingResultObserver(this, 1));
            return;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static pairing target is cleared on every destroy, including when Android recreates
        // the screen after a configuration change, so the recreated screen sees no pairing target.
        BleManager.pairDevice = null;
    }
}
