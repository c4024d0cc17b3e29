/*
 * Builds a screen that lets the user pick one of eight categories for a device, shows that
 * device's current category on open, and saves any later change. onCreate inflates and checks the
 * layout, fills the binding, prepares a bottom dialog, looks up the device by the "address" intent
 * extra, calls applyCategory once to show the stored value, and only then attaches the click and
 * check listeners. Listeners are built with this activity and an integer code. applyCategory keeps
 * the eight check boxes in step with a category string. The initializing flag makes only calls
 * after the first write to the device record, the local database and the server.
 */
package com.tordadex.findn.ui.activity;

import app.dispatch.RoutingCallback;

import app.listener.CategoryCheckListener;
import app.listener.CategoryClickListener;

import api.ApiClient;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.data.http.HttpManager;

import auth.BearerHeaders;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tordadex.findn.databinding.CategoryBinding;


import androidx.viewbinding.ViewBindings;

/**
 * Holds its state in public fields, so listener objects given this activity can reach the binding,
 * device and dialog.
 */
public class CategoryActivity extends AppCompatActivity {
    /**
     * Is 0, so every DEFAULT_VALUE + n code below equals n; for example the yes button gets 0 + 8
     * = 8.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until onCreate has built it; applyCategory reads it, so it must not run before
     * onCreate.
     */
    public CategoryBinding binding;
    /**
     * Looked up once in onCreate; applyCategory changes this same object and then sends it to the
     * database and the server.
     */
    public SpotDevice device;
    public AlertDialog dialog;
    /**
     * Starts true so that the first applyCategory call, made from onCreate, only sets the check
     * boxes; that call's else branch turns it off.
     */
    public boolean initializing = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the view can be checked here first and only
        // then handed to setContentView.
        View rootView = getLayoutInflater().inflate(2131492895, null, false);
        // Each required view is searched for among the children of the inflated root; a null
        // result throws at once, so the binding is never built with a missing view.
        CheckBox backpackCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296397);
        if (backpackCheck == null) throw missingView(rootView, 2131296397);
        CheckBox bikeCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296398);
        if (bikeCheck == null) throw missingView(rootView, 2131296398);
        CheckBox carKeysCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296400);
        if (carKeysCheck == null) throw missingView(rootView, 2131296400);
        CheckBox keysCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296404);
        if (keysCheck == null) throw missingView(rootView, 2131296404);
        CheckBox luggageCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296405);
        if (luggageCheck == null) throw missingView(rootView, 2131296405);
        CheckBox remoteCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296410);
        if (remoteCheck == null) throw missingView(rootView, 2131296410);
        CheckBox findnCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296412);
        if (findnCheck == null) throw missingView(rootView, 2131296412);
        CheckBox walletCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131296414);
        if (walletCheck == null) throw missingView(rootView, 2131296414);
        // These guidelines, and the text view checked further down, are only checked for presence;
        // a layout without them stops creation with the same exception.
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296614) == null) throw missingView(rootView, 2131296614);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296616) == null) throw missingView(rootView, 2131296616);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296617) == null) throw missingView(rootView, 2131296617);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296618) == null) throw missingView(rootView, 2131296618);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296619) == null) throw missingView(rootView, 2131296619);
        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296620) == null) throw missingView(rootView, 2131296620);
        ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296876);
        if (titleBar == null) throw missingView(rootView, 2131296876);
        LinearLayout backpackRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296914);
        if (backpackRow == null) throw missingView(rootView, 2131296914);
        LinearLayout bikeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296915);
        if (bikeRow == null) throw missingView(rootView, 2131296915);
        LinearLayout carKeysRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296917);
        if (carKeysRow == null) throw missingView(rootView, 2131296917);
        LinearLayout keysRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296923);
        if (keysRow == null) throw missingView(rootView, 2131296923);
        LinearLayout luggageRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296925);
        if (luggageRow == null) throw missingView(rootView, 2131296925);
        LinearLayout remoteRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296930);
        if (remoteRow == null) throw missingView(rootView, 2131296930);
        LinearLayout findnRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296932);
        if (findnRow == null) throw missingView(rootView, 2131296932);
        LinearLayout walletRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296937);
        if (walletRow == null) throw missingView(rootView, 2131296937);
        if ((TextView) ViewBindings.findChildViewById(rootView, 2131297281) == null) throw missingView(rootView, 2131297281);
        // The layout's top view must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // The constructor is positional: the root, then eight check boxes, the title bar, then
        // eight rows, each group in the same order; swapping two of them would wire a listener to
        // the wrong view.
        binding = new CategoryBinding(root, backpackCheck, bikeCheck, carKeysCheck, keysCheck, luggageCheck,
                remoteCheck, findnCheck, walletCheck, titleBar, backpackRow, bikeRow, carKeysRow, keysRow,
                luggageRow, remoteRow, findnRow, walletRow);
        setContentView(root);

        // The dialog is built once here and kept in the dialog field; onCreate itself never shows
        // it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131952760);
        View dialogLayout = getLayoutInflater().inflate(2131492953, null);
        builder.setView(dialogLayout);
        dialog = builder.create();

        // These are found with findViewById and are not null-checked, so a dialog layout without
        // one of these ids fails with a NullPointerException at setText.
        TextView noView = dialogLayout.findViewById(R.id.no);
        TextView yesView = dialogLayout.findViewById(R.id.yes);
        TextView msgView = dialogLayout.findViewById(R.id.msg);
        TextView titleView = dialogLayout.findViewById(R.id.title);

        titleView.setText(getText(2131886413));
        msgView.setText(getText(2131886254));
        noView.setText(getText(2131886247));
        yesView.setText(getText(2131886148));

        // Placed at the bottom of the screen; touches outside it do not cancel it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);

        // The dialog buttons get click codes 7 (no) and 8 (yes), numbers that no row or the title
        // bar uses.
        noView.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE + 7));
        yesView.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE + 8));

        // Precondition: the "address" extra must map to a device in AppConfig's map; otherwise
        // device is null and the next line throws a NullPointerException.
        device = (SpotDevice) AppConfig.getInstance().getDeviceMap().get(getIntent().getStringExtra("address"));
        // Runs before any check listener is attached, so the setChecked calls inside it reach no
        // CategoryCheckListener; with initializing still true, nothing is saved or uploaded.
        applyCategory(device.getDeviceCategory());

        // Click codes: title bar 0, car keys 1, remote 2, backpack 3, luggage 4, bike 5, wallet 6,
        // findn 9, keys 10; 7 and 8 belong to the dialog buttons, so each code given to
        // CategoryClickListener here is used only once.
        binding.titleBar.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE));
        binding.findnRow.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE + 9));
        binding.keysRow.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE + 10));
        binding.carKeysRow.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE + 1));
        binding.remoteRow.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE + 2));
        binding.backpackRow.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE + 3));
        binding.luggageRow.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE + 4));
        binding.bikeRow.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE + 5));
        binding.walletRow.setOnClickListener(new CategoryClickListener(this, DEFAULT_VALUE + 6));

        // Check codes follow box order: findn 0, keys 1, car keys 2, remote 3, backpack 4, luggage
        // 5, bike 6, wallet 7. They are counted apart from the click codes, so click code 1 is the
        // car keys row while check code 1 is the keys box.
        binding.findnCheck.setOnCheckedChangeListener(new CategoryCheckListener(this, DEFAULT_VALUE));
        binding.keysCheck.setOnCheckedChangeListener(new CategoryCheckListener(this, DEFAULT_VALUE + 1));
        binding.carKeysCheck.setOnCheckedChangeListener(new CategoryCheckListener(this, DEFAULT_VALUE + 2));
        binding.remoteCheck.setOnCheckedChangeListener(new CategoryCheckListener(this, DEFAULT_VALUE + 3));
        binding.backpackCheck.setOnCheckedChangeListener(new CategoryCheckListener(this, DEFAULT_VALUE + 4));
        binding.luggageCheck.setOnCheckedChangeListener(new CategoryCheckListener(this, DEFAULT_VALUE + 5));
        binding.bikeCheck.setOnCheckedChangeListener(new CategoryCheckListener(this, DEFAULT_VALUE + 6));
        binding.walletCheck.setOnCheckedChangeListener(new CategoryCheckListener(this, DEFAULT_VALUE + 7));
    }

    /**
     * Every named case sets all eight boxes, so exactly one is left checked and the earlier choice
     * is cleared; for "Bike" only bikeCheck ends up true. Matching uses String.equals, so it is
     * case-sensitive, and a null category throws a NullPointerException before any case runs.
     */
    public final void applyCategory(String category) {
        switch (category) {
            case "Car Keys":
                binding.findnCheck.setChecked(false);
                binding.keysCheck.setChecked(false);
                binding.carKeysCheck.setChecked(true);
                binding.remoteCheck.setChecked(false);
                binding.backpackCheck.setChecked(false);
                binding.luggageCheck.setChecked(false);
                binding.bikeCheck.setChecked(false);
                binding.walletCheck.setChecked(false);
                break;
            case "Bike":
                binding.findnCheck.setChecked(false);
                binding.keysCheck.setChecked(false);
                binding.carKeysCheck.setChecked(false);
                binding.remoteCheck.setChecked(false);
                binding.backpackCheck.setChecked(false);
                binding.luggageCheck.setChecked(false);
                binding.bikeCheck.setChecked(true);
                binding.walletCheck.setChecked(false);
                break;
            case "Keys":
                binding.findnCheck.setChecked(false);
                binding.keysCheck.setChecked(true);
                binding.carKeysCheck.setChecked(false);
                binding.remoteCheck.setChecked(false);
                binding.backpackCheck.setChecked(false);
                binding.luggageCheck.setChecked(false);
                binding.bikeCheck.setChecked(false);
                binding.walletCheck.setChecked(false);
                break;
            case "Luggage":
                binding.findnCheck.setChecked(false);
                binding.keysCheck.setChecked(false);
                binding.carKeysCheck.setChecked(false);
                binding.remoteCheck.setChecked(false);
                binding.backpackCheck.setChecked(false);
                binding.luggageCheck.setChecked(true);
                binding.bikeCheck.setChecked(false);
                binding.walletCheck.setChecked(false);
                break;
            case "Backpack":
                binding.findnCheck.setChecked(false);
                binding.keysCheck.setChecked(false);
                binding.carKeysCheck.setChecked(false);
                binding.remoteCheck.setChecked(false);
                binding.backpackCheck.setChecked(true);
                binding.luggageCheck.setChecked(false);
                binding.bikeCheck.setChecked(false);
                binding.walletCheck.setChecked(false);
                break;
            case "Remote":
                binding.findnCheck.setChecked(false);
                binding.keysCheck.setChecked(false);
                binding.carKeysCheck.setChecked(false);
                binding.remoteCheck.setChecked(true);
                binding.backpackCheck.setChecked(false);
                binding.luggageCheck.setChecked(false);
                binding.bikeCheck.setChecked(false);
                binding.walletCheck.setChecked(false);
                break;
            case "Wallet":
                binding.findnCheck.setChecked(false);
                binding.keysCheck.setChecked(false);
                binding.carKeysCheck.setChecked(false);
                binding.remoteCheck.setChecked(false);
                binding.backpackCheck.setChecked(false);
                binding.luggageCheck.setChecked(false);
                binding.bikeCheck.setChecked(false);
                binding.walletCheck.setChecked(true);
                break;
            // "Tag" is the case that checks findnCheck.
            case "Tag":
                binding.findnCheck.setChecked(true);
                binding.keysCheck.setChecked(false);
                binding.carKeysCheck.setChecked(false);
                binding.remoteCheck.setChecked(false);
                binding.backpackCheck.setChecked(false);
                binding.luggageCheck.setChecked(false);
                binding.bikeCheck.setChecked(false);
                binding.walletCheck.setChecked(false);
                break;
            // An unknown string leaves the boxes as they were, but the save step below still runs
            // on any call after the first.
            default:
                // Do nothing
                break;
        }
        // The first call only shows the stored category; later calls save and upload the change
        if (!initializing) {
            // The in-memory device is updated first, so the database row and the request both
            // carry the new category; getDeviceCategory below reads back this value.
            device.setDeviceCategory(category);
            AppDatabase.getInstance().deviceDao().updateDevice(device);
            // Called with this activity and a string resource just before the request is queued.
            ApiClient.showLoading(this, 2131886549);
            // Sends identifier, name, category, volume and the two alert flags; the auth header is
            // built from a StringBuilder that starts with "Bearer ", and the RoutingCallback gets
            // this activity with code 19.
            HttpManager.getInstance().updateDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), device.getIdentifier(),
                            device.getDeviceName(), device.getDeviceCategory(), device.getDeviceVolume(),
                            device.isOutOfRangeAlerts(), device.isFindYourPhone())
                    .enqueue(new RoutingCallback((Object) this, DEFAULT_VALUE + 19));
        } else {
            // From here on, every call saves and uploads, even when the category is unchanged.
            initializing = false;
        }
    }

    // Builds the error raised when a required view is missing from the inflated layout
    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName turns the numeric id into its resource name for the message; for an id
        // the resources do not know, it throws Resources.NotFoundException instead.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
