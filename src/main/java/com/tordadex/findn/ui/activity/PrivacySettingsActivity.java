/*
 * Shows the privacy settings page with two tappable views, each given a
 * PrivacySettingsClickListener that holds this activity and a code. The back header uses code 0
 * and the link text uses code 1.
 */
package com.tordadex.findn.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;
import com.tordadex.findn.databinding.PrivacySettingsBinding;

import app.listener.PrivacySettingsClickListener;

/**
 * Privacy settings page: back, and a link that opens the terms and privacy page in the browser.
 */
public class PrivacySettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    public PrivacySettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and then set as the content view.
        View root = getLayoutInflater().inflate(R.layout.activity_privacy_settings, null, false);
        binding = new PrivacySettingsBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.layout_back),
                ViewBindings.findChildViewById(root, R.id.tv_privacy_policy));
        setContentView(root);
        binding.headerLayout.setOnClickListener(new PrivacySettingsClickListener(this, 0));
        // Code 1 on the link text is the tap that leads to the terms and privacy page.
        binding.linkText.setOnClickListener(new PrivacySettingsClickListener(this, 1));
    }
}
