/*
 * Sets up a screen whose header and single button go to SelfieClickListener with codes 0 and 1,
 * after confirming that every expected child view exists, and creates a LocationPermissionHelper
 * tied to this activity. When the permission request with code 4 returns with every result
 * granted, the button's handler runs again through a fresh listener carrying the same code.
 */
package com.tordadex.findn.ui.activity;

import com.tordadex.findn.databinding.SelfieBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.SelfieClickListener;

import permission.LocationPermissionHelper;

//定义类SelfieActivity(AppCompatActivity的子类)
public class SelfieActivity extends AppCompatActivity {

    //定义变量
    public static final int DEFAULT_CODE = 0;

    public SelfieBinding binding;
    /**
     * Created in onCreate only after the content view is set, so it is null before then.
     */
    public LocationPermissionHelper presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492918, null, false);
        //绑定视图，缺少必需视图时抛出异常
        int id;
        // Same labeled-block check: a break leaves id set to the first missing view, and lookups
        // whose result is discarded still make their view required.
        missingId:
        {
            id = 2131296384;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) break missingId;
            id = 2131296650;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296652;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296719;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296793;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296842;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296876;
            ConstraintLayout layout = ViewBindings.findChildViewById(view, id);
            if (layout == null) break missingId;
            id = 2131296896;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131297278;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            // The inflated root must be a ConstraintLayout, or the cast throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new SelfieBinding(root, button, layout, 23);
            setContentView(root);

            //对象化LocationPermissionHelper
            presenter = new LocationPermissionHelper(this);

            //设置点击事件
            binding.headerLayout.setOnClickListener(new SelfieClickListener(this, DEFAULT_CODE));
            binding.button.setOnClickListener(new SelfieClickListener(this, DEFAULT_CODE + 1));
            return;
        }
        // Reached only through a break, so id names the first view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Once the camera permissions asked for by SelfieClickListener (code 4) are granted, the
    // camera opens as if the button had been pressed again.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array has to be rejected here, because the loop below would pass without
        // checking anything and treat it as granted.
        if (requestCode != 4 || grantResults.length == 0) {
            return;
        }
        // A single denial is enough to stop; e.g. with two permissions where only the second is
        // denied, the method returns without acting.
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // A new listener with code 1 matches the one on the button, and passing binding.button
        // gives the handler the same view a real tap would.
        new SelfieClickListener(this, DEFAULT_CODE + 1).onClick(binding.button);
    }
}
