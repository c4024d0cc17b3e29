/*
 * Shows the privacy consent page and wires two taps to one PrivacyToggleClickListener class: the
 * agree view with code 0 and the back header with code 1. The public agreed flag is the state
 * those listeners share through this activity.
 */
package com.tordadex.findn.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;
import com.tordadex.findn.databinding.PrivacyBinding;

import app.listener.PrivacyToggleClickListener;

/**
 * Privacy policy consent page: the first tap on the action text agrees, the next one closes the
 * page; back works only once agreed.
 */
public class PrivacyActivity extends AppCompatActivity {
    public PrivacyBinding binding;
    /**
     * A new instance starts false. onCreate does not restore it from savedInstanceState.
     */
    public boolean agreed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_privacy, null, false);
        binding = new PrivacyBinding((ConstraintLayout) root, ViewBindings.findChildViewById(root, R.id.action_text),
                ViewBindings.findChildViewById(root, R.id.btn_agree), ViewBindings.findChildViewById(root, R.id.layout_back),
                ViewBindings.findChildViewById(root, R.id.icon_image),
                ViewBindings.findChildViewById(root, R.id.message_text),
                ViewBindings.findChildViewById(root, R.id.title_text));
        setContentView(root);
        // The same listener class serves both views, and the code tells the two taps apart.
        binding.agreeButton.setOnClickListener(new PrivacyToggleClickListener(this, 0));
        binding.headerLayout.setOnClickListener(new PrivacyToggleClickListener(this, 1));
    }
}
