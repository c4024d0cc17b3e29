/*
 * Shows the category picker for a tag that has just connected and keeps the "address" extra in a
 * field. Every icon and the back header get their own PairIconClickListener, which holds this
 * activity and a code. The listener reads address from this activity. The header uses code 0, and
 * the icons use 1 to 8.
 */
package com.tordadex.findn.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;
import com.tordadex.findn.databinding.PairBinding;

import app.listener.PairIconClickListener;

/**
 * Category picker for a tag that has just connected. The "address" extra is the tag's BLE MAC; each
 * icon opens NamingActivity with it.
 */
public class PairActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    public PairBinding binding;
    public String address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and then set as the content view. The binding is
        // filled from the views found by id under that root.
        View root = getLayoutInflater().inflate(R.layout.activity_pair, null, false);
        binding = new PairBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.btn_backpack),
                ViewBindings.findChildViewById(root, R.id.btn_bike),
                ViewBindings.findChildViewById(root, R.id.btn_car_keys),
                ViewBindings.findChildViewById(root, R.id.layout_back),
                ViewBindings.findChildViewById(root, R.id.btn_keys),
                ViewBindings.findChildViewById(root, R.id.btn_luggage),
                ViewBindings.findChildViewById(root, R.id.btn_remote),
                ViewBindings.findChildViewById(root, R.id.btn_tag),
                ViewBindings.findChildViewById(root, R.id.btn_wallet));
        setContentView(root);
        // The extra is read once and kept for the listeners. A missing extra leaves address null,
        // and this class does not check it.
        address = getIntent().getStringExtra("address");
        // Codes 1 to 8 follow NamingActivity's icons: Tag, Keys, Car Keys, Remote, Backpack,
        // Luggage, Bike, Wallet.
        binding.headerLayout.setOnClickListener(new PairIconClickListener(this, 0));
        binding.tagIcon.setOnClickListener(new PairIconClickListener(this, 1));
        binding.keysIcon.setOnClickListener(new PairIconClickListener(this, 2));
        binding.carKeysIcon.setOnClickListener(new PairIconClickListener(this, 3));
        binding.remoteIcon.setOnClickListener(new PairIconClickListener(this, 4));
        binding.backpackIcon.setOnClickListener(new PairIconClickListener(this, 5));
        binding.luggageIcon.setOnClickListener(new PairIconClickListener(this, 6));
        binding.bikeIcon.setOnClickListener(new PairIconClickListener(this, 7));
        binding.walletIcon.setOnClickListener(new PairIconClickListener(this, 8));
    }
}
