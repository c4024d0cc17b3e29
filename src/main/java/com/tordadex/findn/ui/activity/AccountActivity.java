/*
 * Shows the account screen. onCreate inflates the layout, checks that each required child view
 * exists and throws with the name of the first missing one. When every check passes, it fills an
 * AccountBinding with the eight views it uses and shows the root. It then builds, but does not
 * show, a bottom-aligned logout confirmation dialog whose confirm and cancel texts get
 * AccountClickListener codes 4 and 5. initView fills the name and email from the current AppConfig
 * user, shows a provider icon and label for apple, google or facebook sign-ins, and gives back,
 * name, password and logout listener codes 0 to 3. onResume refreshes only the displayed name.
 */
package com.tordadex.findn.ui.activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;

import androidx.appcompat.app.AlertDialog;

import app.listener.AccountClickListener;

import com.tordadex.findn.databinding.AccountBinding;

/**
 * 账号信息的activity
 *
 * <p>
 * 功能：
 * 1. 用户登出，退出账号
 * 2. 查看用户基本信息
 */
public class AccountActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * This is filled in onCreate after every required view is found. initView and onResume both
     * read it, so they depend on onCreate completing its checks.
     */
    public AccountBinding binding;

    /**
     * 退出登录确认弹窗
     */
    public AlertDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated unattached; setContentView attaches it only after every check
        // passes.
        View root = getLayoutInflater().inflate(2131492893, null, false);
        // This records the ID under check, so after a break it names the missing view in the
        // exception.
        int missingId;
        // 依次查找布局中必需的控件，缺失时抛出异常
        missingViews:
        {
            // Views kept in locals are later copied into the binding. The others are only required
            // to exist.
            missingId = 2131296380;
            Button logoutButton = ViewBindings.findChildViewById(root, missingId);
            if (logoutButton == null) {
                break missingViews;
            }
            missingId = 2131296442;
            ConstraintLayout passwordLayout = ViewBindings.findChildViewById(root, missingId);
            if (passwordLayout == null) {
                break missingViews;
            }
            missingId = 2131296443;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296447;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296448;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296449;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296458;
            ConstraintLayout nameLayout = ViewBindings.findChildViewById(root, missingId);
            if (nameLayout == null) {
                break missingViews;
            }
            missingId = 2131296459;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296460;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296592;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296593;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296594;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296595;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296596;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296597;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296598;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296599;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296600;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296601;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296602;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296793;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296794;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296815;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296816;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296876;
            ConstraintLayout backLayout = ViewBindings.findChildViewById(root, missingId);
            if (backLayout == null) {
                break missingViews;
            }
            missingId = 2131296887;
            ImageView loginTypeIcon = ViewBindings.findChildViewById(root, missingId);
            if (loginTypeIcon == null) {
                break missingViews;
            }
            missingId = 2131297234;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131297240;
            TextView emailText = ViewBindings.findChildViewById(root, missingId);
            if (emailText == null) {
                break missingViews;
            }
            missingId = 2131297250;
            TextView loginTypeText = ViewBindings.findChildViewById(root, missingId);
            if (loginTypeText == null) {
                break missingViews;
            }
            missingId = 2131297252;
            TextView nameText = ViewBindings.findChildViewById(root, missingId);
            if (nameText == null) {
                break missingViews;
            }
            missingId = 2131297281;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            // This is reached only when no check broke out. The root of the layout must be a
            // ConstraintLayout for this cast to succeed.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            // Only the views this screen touches are stored, and each field is assigned one by
            // one.
            AccountBinding accountBinding = new AccountBinding();
            accountBinding.logoutButton = logoutButton;
            accountBinding.passwordLayout = passwordLayout;
            accountBinding.nameLayout = nameLayout;
            accountBinding.backLayout = backLayout;
            accountBinding.loginTypeIcon = loginTypeIcon;
            accountBinding.emailText = emailText;
            accountBinding.loginTypeText = loginTypeText;
            accountBinding.nameText = nameText;
            binding = accountBinding;
            // The screen content is set first. The dialog below inflates its own separate layout,
            // so its views are not part of the binding.
            setContentView(rootLayout);

            // The dialog is created here but not shown. It is kept in loadingDialog so other code
            // can show or dismiss the same instance.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.custom_dialog);
            View view = getLayoutInflater().inflate(R.layout.layout_dialog_share, null);
            builder.setView(view);
            loadingDialog = builder.create();

            // The dialog layout's four text views are reused with logout wording: the share view
            // becomes the confirm action and cancel stays as cancel.
            TextView share = view.findViewById(R.id.share);
            TextView cancel = view.findViewById(R.id.cancel);
            TextView message = view.findViewById(R.id.tv_message);
            TextView title = view.findViewById(R.id.title);

            title.setText(getText(R.string.dialog_logout_confirm_title));
            message.setText(getText(R.string.dialog_content_account));
            share.setText(getText(R.string.logout));
            cancel.setText(getText(R.string.cancel_action));

            // The dialog's window exists once create() returns, so the gravity can be set before
            // the dialog is ever shown, placing it at the bottom of the screen.
            loadingDialog.getWindow().setGravity(Gravity.BOTTOM);
            // Taps outside the dialog no longer dismiss it. Cancelling with the back key is left
            // unchanged.
            loadingDialog.setCanceledOnTouchOutside(false);

            // The numeric codes select which action AccountClickListener runs: 4 for the confirm
            // text and 5 for the cancel text.
            share.setOnClickListener(new AccountClickListener(this, 4));
            cancel.setOnClickListener(new AccountClickListener(this, 5));

            // initView reads binding, so it must come after binding is assigned.
            initView();
            return;
        }
        // This is reached only through a break. getResourceName returns a name of the form
        // package:id/entry for the missing view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This requires AppConfig to hold a user whose name, email and login type are set, since each
     * is read directly without a null check.
     */
    private void initView() {

        binding.nameText.setText(AppConfig.getInstance().getUser().getName());
        binding.emailText.setText(AppConfig.getInstance().getUser().getEmail());

        // For "email", and for any type not matched below, the provider icon and label keep the
        // state defined in the layout, because the switch has no default.
        if (!AppConfig.getInstance().getUser().getLoginType().equals("email")) {
            switch (AppConfig.getInstance().getUser().getLoginType()) {
                // Each branch sets the icon and label and then makes both visible; for example,
                // "google" shows ic_google with the Google label.
                case "apple": {
                    binding.loginTypeIcon.setImageResource(R.drawable.ic_apple);
                    binding.loginTypeText.setText(R.string.dialog_apple);
                    binding.loginTypeIcon.setVisibility(View.VISIBLE);
                    binding.loginTypeText.setVisibility(View.VISIBLE);
                    break;
                }
                case "google": {
                    binding.loginTypeIcon.setImageResource(R.drawable.ic_google);
                    binding.loginTypeText.setText(R.string.dialog_google);
                    binding.loginTypeIcon.setVisibility(View.VISIBLE);
                    binding.loginTypeText.setVisibility(View.VISIBLE);
                    break;
                }
                case "facebook": {
                    binding.loginTypeIcon.setImageResource(R.drawable.ic_facebook);
                    binding.loginTypeText.setText(R.string.dialog_facebook);
                    binding.loginTypeIcon.setVisibility(View.VISIBLE);
                    binding.loginTypeText.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Codes 0 to 3 select the AccountClickListener action for back, name, password and logout,
        // in that order.
        binding.backLayout.setOnClickListener(new AccountClickListener(this, 0));
        binding.nameLayout.setOnClickListener(new AccountClickListener(this, 1));
        binding.passwordLayout.setOnClickListener(new AccountClickListener(this, 2));
        binding.logoutButton.setOnClickListener(new AccountClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the name is re-read from AppConfig each time the screen resumes. The email and
        // provider views keep what initView set.
        binding.nameText.setText(AppConfig.getInstance().getUser().getName());
    }

}
