/*
 * Builds a password-reset screen from an inflated layout and fails fast, naming the resource, if
 * any expected child view is absent. It also prepares a confirmation dialog with allow and deny
 * options, anchored to the bottom of the screen. Every click handler is a ResetPwdClickListener
 * that holds this activity and a code, so the header, the main button and both dialog options all
 * go through one listener class, which can reach the public binding and dialog fields. onDestroy
 * hides the shared loading indicator and dismisses whichever dialog ActiveDialogs records as
 * current.
 */
package com.tordadex.findn.ui.activity;

import dialog.ActiveDialogs;


import api.ApiClient;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;

import com.tordadex.findn.databinding.ResetPwdBinding;

import app.listener.ResetPwdClickListener;

public class ResetPwdActivity extends AppCompatActivity {

    //定义变量
    public static final int DEFAULT_CODE = 0;

    public ResetPwdBinding binding;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492916, null, false);
        //绑定视图，缺少必需视图时抛出异常
        int id;
        // Each lookup stores its id in id before the null test, so a break leaves id holding the
        // first missing view; e.g. if the EditText lookup returns null, the exception below names
        // that second id. Lookups whose result is discarded still make their view required.
        missingId:
        {
            id = 2131296387;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) break missingId;
            id = 2131296559;
            EditText editText = ViewBindings.findChildViewById(view, id);
            if (editText == null) break missingId;
            id = 2131296743;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296744;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296745;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296746;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296747;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296748;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296749;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296750;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296751;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296752;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296753;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296876;
            ConstraintLayout layout = ViewBindings.findChildViewById(view, id);
            if (layout == null) break missingId;
            id = 2131297278;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            // The inflated root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ResetPwdBinding(root, button, editText, layout);
            setContentView(root);

            AlertDialog.Builder builder = new AlertDialog.Builder(ResetPwdActivity.this, R.style.PasswordVisibility);
            final View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_password, null);
            builder.setView(dialogView);
            // The dialog is only created and configured here; nothing in this class shows it.
            dialog = builder.create();

            //定义原生对话框中的选项
            TextView textAllow = dialogView.findViewById(R.id.allow);
            TextView textDeny = dialogView.findViewById(R.id.deny);

            TextView textTitle = dialogView.findViewById(R.id.textTitle);
            TextView textDescription = dialogView.findViewById(R.id.textDescription);

            textTitle.setText(getText(R.string.title_password_warning));
            textDescription.setText(getText(R.string.description_password_warning));

            textAllow.setText(getText(R.string.allow));
            textDeny.setText(getText(R.string.deny));

            //设置确认弹窗对齐方式
            Window window = dialog.getWindow();
            // getWindow can return null, so gravity is set only when a window exists.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            // Taps outside the dialog do not close it; setCancelable keeps its default, so the
            // back key is not blocked here.
            dialog.setCanceledOnTouchOutside(false);

            //定义原生对话框中的点击事件
            textAllow.setOnClickListener(new ResetPwdClickListener(this, DEFAULT_CODE + 2));
            // The dialog options take codes 2 and 3, and the header and button below take 0 and 1,
            // so each of the four codes is used exactly once.
            textDeny.setOnClickListener(new ResetPwdClickListener(this, DEFAULT_CODE + 3));

            binding.headerLayout.setOnClickListener(new ResetPwdClickListener(this, DEFAULT_CODE));
            binding.button.setOnClickListener(new ResetPwdClickListener(this, DEFAULT_CODE + 1));
            return;
        }
        // Reached only through a break, so id is the first lookup that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    //关闭对应的dialog
    @Override
    public final void onDestroy() {
        // The loading indicator and the dialog are cleared before super.onDestroy, so neither
        // stays up on a destroyed activity's window; a dialog that is already hidden is left
        // alone.
        ApiClient.hideLoading();
        Dialog lastDialog = ActiveDialogs.current;
        if (lastDialog != null && lastDialog.isShowing()) {
            lastDialog.dismiss();
        }
        super.onDestroy();
    }
}
